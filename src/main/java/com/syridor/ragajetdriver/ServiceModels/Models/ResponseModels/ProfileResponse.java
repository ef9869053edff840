/*
 * A read-only answer body with getters only; the totals are doubles, and online and download are
 * plain flags.
 */
package com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels;

/**
 * The driver's profile and totals, with the operator's message or update url where one is set.
 */
public class ProfileResponse {
    String name;
    double distance;
    double totalMinutes;
    double totalPayments;
    /**
     * getPayments is a field here, read through getGetPayments; it is a separate double beside
     * totalPayments and payablePrice.
     */
    double getPayments;
    double payablePrice;
    boolean online;
    String message;
    /**
     * download is a flag paired with url; both are plain values, and nothing here checks that url
     * is set when download is true.
     */
    boolean download;
    String url;
    String supportTelephone;

    public String getName() {
        return name;
    }

    public double getDistance() {
        return distance;
    }

    public double getTotalMinutes() {
        return totalMinutes;
    }

    public double getTotalPayments() {
        return totalPayments;
    }

    public double getGetPayments() {
        return getPayments;
    }

    public double getPayablePrice() {
        return payablePrice;
    }

    public boolean isOnline() {
        return online;
    }

    public String getMessage() {
        return message;
    }

    public boolean isDownload() {
        return download;
    }

    public String getUrl() {
        return url;
    }

    public String getSupportTelephone() {
        return supportTelephone;
    }
}
