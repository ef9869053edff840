package com.syridor.ragajetdriver.ServiceModels.Models.RequestModels;

/**
 * The filters of a trips/All query. The app sets none, so the driver's trips come unfiltered.
 */
public class TripSearchModel {
}
