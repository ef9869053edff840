/*
 * Trip details response: a cancel flag, a trip id, separate passenger and driver prices, and a
 * payment type code. Plain getters and setters with no checks; a fresh instance has canceled
 * false, tripId null, both prices 0.0 and paymentType 0.
 */
package com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels;

public class TripInfoResponse {
    boolean canceled;
    String tripId;
    double passengerPrice;
    double driverPrice;
    int paymentType;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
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

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }
}
