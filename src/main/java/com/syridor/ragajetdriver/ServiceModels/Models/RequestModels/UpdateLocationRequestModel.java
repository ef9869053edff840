/*
 * A request body holding one position, written through setters only; a coordinate that is never
 * set stays 0.0.
 */
package com.syridor.ragajetdriver.ServiceModels.Models.RequestModels;

public class UpdateLocationRequestModel {
    double latitude;
    double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
