package com.syridor.ragajetdriver.Fragments;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.syridor.ragajetdriver.infrastructure.RagaOnMapReady;

/**
 * The app's map. The RagaOnMapReady callback runs once the map is ready, or at once when it is
 * set after that.
 */
public class SyriDorBaseMapFragment extends SupportMapFragment implements OnMapReadyCallback {
    private GoogleMap googleMap;
    private RagaOnMapReady mapReady;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (mapReady != null)
            mapReady.mapReady(googleMap);
    }

    public void setMapReady(RagaOnMapReady mapReady) {
        this.mapReady = mapReady;
        if (googleMap != null)
            mapReady.mapReady(googleMap);
    }

    public GoogleMap getGoogleMap() {
        return googleMap;
    }
}
