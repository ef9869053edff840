/*
 * Read-only holder for one route leg: start and end addresses and locations, a distance, a
 * duration, HTML instructions and a polyline. It has no setters or constructor, so its fields can
 * only be filled by reflection, as a JSON converter does, and every getter returns null until
 * then.
 */
package com.syridor.ragajetdriver.ServiceModels.Models;

public class LegModel {
    private Coordinate distance;
    private DurationModel duration;
    private String endAddress;
    private Coordinate endLocation;

    public String getHtmlInstructions() {
        return htmlInstructions;
    }

    private String htmlInstructions;

    /**
     * Returns the polyline wrapper; the points string itself is read through its getPoints.
     */
    public PolylineModel getPolyline() {
        return polyline;
    }

    private PolylineModel polyline;

    private String startAddress;
    private Coordinate startLocation;

    public Coordinate getDistance() {
        return distance;
    }

    public DurationModel getDuration() {
        return duration;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public Coordinate getStartLocation() {
        return startLocation;
    }

    public Coordinate getEndLocation() {
        return endLocation;
    }
}
