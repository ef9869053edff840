/*
 * Callback that receives a GoogleMap once the map is ready.
 */
package com.syridor.ragajetdriver.infrastructure;

import com.google.android.gms.maps.GoogleMap;

public interface RagaOnMapReady {
    void mapReady(GoogleMap googleMap);
}
