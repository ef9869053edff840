package com.syridor.ragajetdriver.Models;

/**
 * A position as the app stores and broadcasts it (as JSON).
 */
public class RagaLatLng {
    double latitude;
    double longitude;

    public RagaLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
