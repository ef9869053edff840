/*
 * An ActiveAndroid model row for one accepted trip. Its first twenty fields match
 * ChangeRequestStatusResponseModel one to one in name and type, so an accepted answer can be
 * copied over setter by setter. The remaining fields hold prices and progress flags that the
 * answer does not carry. All fields are public, so callers may read or write them directly as well
 * as through the accessors, and several of those accessors exist in one direction only.
 */
package com.syridor.ragajetdriver.DbModels;

import com.activeandroid.Model;

/**
 * The driver's trip, stored once a request is accepted. The newest row (highest Id) is the current trip.
 */
public class Trip extends Model {
    /**
     * The trip id is kept as text, unlike TripRequest's long requestId.
     */
    public String tripId;
    /**
     * Until set, each coordinate is 0.0, a value the type cannot tell apart from a real
     * coordinate.
     */
    public double originLatitude;
    public double originLongitude;
    public double destinationLatitude;
    public double destinationLongitude;
    /**
     * startAddress and endAddress have setters but no getters here, and so do duration, distance
     * and passengerName.
     */
    public String startAddress;
    public String endAddress;
    /**
     * duration is an int and distance a double, the same types as in the accept answer, so copying
     * needs no conversion.
     */
    public int duration;
    public double distance;
    /**
     * The mobile number is kept as text, so leading zeros or a plus sign survive.
     */
    public String passengerMobile;
    public String passengerName;
    /**
     * The source and destination groups split each end into address, building name, building
     * number and unit floor, alongside the single-line start and end addresses.
     */
    public String sourceAddress;
    public String sourceBuildingName;
    public String sourceBuildingNumber;
    public String sourceUnitFloor;
    public String destinationAddress;
    public String destinationBuildingName;
    public String destinationBuildingNumber;
    public String destinationUnitFloor;
    /**
     * An int code copied as it comes; what each value means is not defined here.
     */
    public int paymentType;
    /**
     * passengerPrice and driverPrice are not in the accept answer, so they stay 0.0 until set
     * separately.
     */
    public double passengerPrice;
    public double driverPrice;
    /**
     * All five flags start false on a new Trip. accepted, canceled and done have a getter and a
     * setter, originDone has only a setter, and stopped has neither.
     */
    public boolean accepted;
    public boolean canceled;
    public boolean originDone;
    public boolean stopped;
    public boolean done;

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public double getOriginLatitude() {
        return originLatitude;
    }

    public void setOriginLatitude(double originLatitude) {
        this.originLatitude = originLatitude;
    }

    public double getOriginLongitude() {
        return originLongitude;
    }

    public void setOriginLongitude(double originLongitude) {
        this.originLongitude = originLongitude;
    }

    public double getDestinationLatitude() {
        return destinationLatitude;
    }

    public void setDestinationLatitude(double destinationLatitude) {
        this.destinationLatitude = destinationLatitude;
    }

    public double getDestinationLongitude() {
        return destinationLongitude;
    }

    public void setDestinationLongitude(double destinationLongitude) {
        this.destinationLongitude = destinationLongitude;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getPassengerMobile() {
        return passengerMobile;
    }

    public void setPassengerMobile(String passengerMobile) {
        this.passengerMobile = passengerMobile;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getSourceAddress() {
        return sourceAddress;
    }

    public void setSourceAddress(String sourceAddress) {
        this.sourceAddress = sourceAddress;
    }

    public String getSourceBuildingName() {
        return sourceBuildingName;
    }

    public void setSourceBuildingName(String sourceBuildingName) {
        this.sourceBuildingName = sourceBuildingName;
    }

    public String getSourceBuildingNumber() {
        return sourceBuildingNumber;
    }

    public void setSourceBuildingNumber(String sourceBuildingNumber) {
        this.sourceBuildingNumber = sourceBuildingNumber;
    }

    public String getSourceUnitFloor() {
        return sourceUnitFloor;
    }

    public void setSourceUnitFloor(String sourceUnitFloor) {
        this.sourceUnitFloor = sourceUnitFloor;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public String getDestinationBuildingName() {
        return destinationBuildingName;
    }

    public void setDestinationBuildingName(String destinationBuildingName) {
        this.destinationBuildingName = destinationBuildingName;
    }

    public String getDestinationBuildingNumber() {
        return destinationBuildingNumber;
    }

    public void setDestinationBuildingNumber(String destinationBuildingNumber) {
        this.destinationBuildingNumber = destinationBuildingNumber;
    }

    public String getDestinationUnitFloor() {
        return destinationUnitFloor;
    }

    public void setDestinationUnitFloor(String destinationUnitFloor) {
        this.destinationUnitFloor = destinationUnitFloor;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public double getPassengerPrice() {
        return passengerPrice;
    }

    public void setPassengerPrice(double passengerPrice) {
        this.passengerPrice = passengerPrice;
    }

    public double getDriverPrice() {
        return driverPrice;
    }

    public void setDriverPrice(double driverPrice) {
        this.driverPrice = driverPrice;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public void setOriginDone(boolean originDone) {
        this.originDone = originDone;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }
}
