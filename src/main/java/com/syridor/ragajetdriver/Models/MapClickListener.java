/*
 * Callback interface that receives a GoogleMap and a LatLng point.
 */
package com.syridor.ragajetdriver.Models;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public interface MapClickListener {
    void click(GoogleMap googleMap, LatLng latLng);
}
