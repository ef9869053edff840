/*
 * Pairs a source and a destination LatLng passed to the constructor and exposes them through
 * getters; there are no setters, though the package-private fields can be changed within the
 * package.
 */
package com.syridor.ragajetdriver.infrastructure;

import com.google.android.gms.maps.model.LatLng;

public class ChooseDialogContext {
    LatLng source;
    LatLng destination;
    public ChooseDialogContext(LatLng source,LatLng destination){
        this.source = source;
        this.destination = destination;
    }

    public LatLng getSource() {
        return source;
    }

    public LatLng getDestination() {
        return destination;
    }

}
