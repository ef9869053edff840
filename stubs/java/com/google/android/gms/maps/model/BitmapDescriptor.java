/*
 * A plain stand-in of the Google Maps map (play-services-maps draws only through Google Play
 * services, which Robolectric does not have): the members the app calls. The map keeps its
 * markers and where its camera points, so that a run can read what it would show; it draws nothing.
 */
package com.google.android.gms.maps.model;

/**
 * The image of a marker, as the drawable resource it comes from.
 */
public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
