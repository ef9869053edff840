/*
 * A plain stand-in of the Google Maps map (play-services-maps draws only through Google Play
 * services, which Robolectric does not have): the members the app calls. The map keeps its
 * markers and where its camera points, so that a run can read what it would show; it draws nothing.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
