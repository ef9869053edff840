/*
 * A plain stand-in of the Google Maps map (play-services-maps draws only through Google Play
 * services, which Robolectric does not have): the members the app calls. The map keeps its
 * markers and where its camera points, so that a run can read what it would show; it draws nothing.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom);
    }
}
