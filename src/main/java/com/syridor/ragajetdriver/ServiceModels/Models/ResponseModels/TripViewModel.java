/*
 * A read-only answer body with getters only, one for each item of the trips list that TripsAdapter
 * shows.
 */
package com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels;

/**
 * One of the driver's past trips as trips/All lists it.
 */
public class TripViewModel {
    double tripPrice;
    double companyPorsant;
    String startAddress;
    String endAddress;
    /**
     * transferType and paymentType are int codes and status is text; none of them is decoded here.
     */
    int transferType;
    String status;
    int paymentType;

    public double getTripPrice() {
        return tripPrice;
    }

    public double getCompanyPorsant() {
        return companyPorsant;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public int getTransferType() {
        return transferType;
    }

    public String getStatus() {
        return status;
    }

    public int getPaymentType() {
        return paymentType;
    }
}
