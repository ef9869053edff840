package com.syridor.ragajetdriver.ServiceModels.Models;

/**
 * A part of LegModel; the app reads none of its values.
 */
public class DurationModel {
}
