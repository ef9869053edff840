/*
 * A plain stand-in of the Google Maps map (play-services-maps draws only through Google Play
 * services, which Robolectric does not have): the members the app calls. The map keeps its
 * markers and where its camera points, so that a run can read what it would show; it draws nothing.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /**
     * Where the camera points after this update; without a zoom of its own the zoom stays.
     */
    CameraPosition applyTo(CameraPosition current) {
        return CameraPosition.fromLatLngZoom(target, zoom == null ? current.zoom : zoom);
    }
}
