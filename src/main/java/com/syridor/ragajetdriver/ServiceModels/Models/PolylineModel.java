/*
 * Wraps a single points string, readable only through getPoints and null until filled by
 * reflection.
 */
package com.syridor.ragajetdriver.ServiceModels.Models;

public class PolylineModel {
    private String points;

    public String getPoints() {
        return points;
    }
}
