/*
 * A read-only answer body with getters only. A TripRequest row copies its ten fields one for one,
 * with id becoming requestId.
 */
package com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels;

/**
 * A pending trip request offered to the driver. Distance is in kilometres, duration in minutes.
 */
public class TripRequestResponse {
    long id;
    double originLatitude;
    double originLongitude;
    double destinationLatitude;
    double destinationLongitude;
    double distance;
    int duration;
    /**
     * The driver's price for the offer, as a double; this answer carries no passenger price.
     */
    double driverPrice;
    /**
     * Only single-line start and end addresses are given here; the split building and unit fields
     * appear in ChangeRequestStatusResponseModel instead.
     */
    String startAddress;
    String endAddress;

    public long getId() {
        return id;
    }

    public double getOriginLatitude() {
        return originLatitude;
    }

    public double getOriginLongitude() {
        return originLongitude;
    }

    public double getDestinationLatitude() {
        return destinationLatitude;
    }

    public double getDestinationLongitude() {
        return destinationLongitude;
    }

    public double getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public double getDriverPrice() {
        return driverPrice;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }
}
