/*
 * An ActiveAndroid model row that mirrors TripRequestResponse field for field, with the answer's
 * id stored as requestId, so a pending offer can be kept on the device while the driver decides.
 * Every field has both a getter and a setter, and the public fields can also be read or written
 * directly.
 */
package com.syridor.ragajetdriver.DbModels;

import com.activeandroid.Model;

/**
 * A trip request offered to the driver and not yet answered. TripHandler keeps at most one row.
 */
public class TripRequest extends Model {
    /**
     * The request's id from the answer. As a long it is 0 on a new row until set, and it is
     * separate from the row's own database Id that Model keeps.
     */
    public long requestId;
    public double originLatitude;
    public double originLongitude;
    public double destinationLatitude;
    public double destinationLongitude;
    /**
     * Distance and duration are copied as the answer gives them, a double and an int, with no unit
     * conversion here.
     */
    public double distance;
    public int duration;
    public double driverPrice;
    public String startAddress;
    public String endAddress;

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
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

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public double getDriverPrice() {
        return driverPrice;
    }

    public void setDriverPrice(double driverPrice) {
        this.driverPrice = driverPrice;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }
}
