package com.syridor.ragajetdriver.ServiceModels.Models;

/**
 * Named by PassengerService only; the app makes no call with it.
 */
public class DriverRequestModel {
}
