/*
 * A read-only answer body with getters and no setters. Its twenty fields have the same names,
 * types and order as Trip's first twenty, so each value maps straight onto a Trip setter.
 */
package com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels;

/**
 * The trip that an accepted request became, with the passenger's details.
 */
public class ChangeRequestStatusResponseModel {
    /**
     * The trip id is text here, while the request that led to it is identified by a long.
     */
    String tripId;
    double originLatitude;
    double originLongitude;
    double destinationLatitude;
    double destinationLongitude;
    /**
     * startAddress and endAddress are single lines for the two ends, while the source and
     * destination groups below split each end into address, building name, building number and
     * unit floor.
     */
    String startAddress;
    String endAddress;
    int duration;
    double distance;
    /**
     * The passenger's mobile number and name arrive only with this answer; TripRequestResponse
     * carries neither.
     */
    String passengerMobile;
    String passengerName;
    String sourceAddress;
    String sourceBuildingName;
    String sourceBuildingNumber;
    String sourceUnitFloor;
    String destinationAddress;
    String destinationBuildingName;
    String destinationBuildingNumber;
    String destinationUnitFloor;
    /**
     * An int code whose meanings are not defined here.
     */
    int paymentType;

    public String getTripId() {
        return tripId;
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

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public int getDuration() {
        return duration;
    }

    public double getDistance() {
        return distance;
    }

    public String getPassengerMobile() {
        return passengerMobile;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public String getSourceBuildingName() {
        return sourceBuildingName;
    }

    public String getSourceBuildingNumber() {
        return sourceBuildingNumber;
    }

    public String getSourceUnitFloor() {
        return sourceUnitFloor;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public String getDestinationBuildingName() {
        return destinationBuildingName;
    }

    public String getDestinationBuildingNumber() {
        return destinationBuildingNumber;
    }

    public String getDestinationUnitFloor() {
        return destinationUnitFloor;
    }

    public int getPaymentType() {
        return paymentType;
    }
}
