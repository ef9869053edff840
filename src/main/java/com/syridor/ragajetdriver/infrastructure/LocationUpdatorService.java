/*
 * Keeps the driver's position flowing while the service runs. onCreate stops at once without
 * coarse-location permission; otherwise it registers the listener with the network provider, and
 * onDestroy removes it. Each fix is written to settings, posted to the server asynchronously and
 * broadcast locally, in that order, so a receiver of the broadcast can already read the stored
 * location.
 */
package com.syridor.ragajetdriver.infrastructure;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.syridor.ragajetdriver.Models.RagaLatLng;
import com.syridor.ragajetdriver.ServiceModels.BaseCallBack;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.UpdateLocationRequestModel;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.ProfileResponse;
import com.syridor.ragajetdriver.ServiceModels.Models.SyriDorServiceManager;

import retrofit2.Call;
import retrofit2.Response;

/**
 * While started, each coarse location update is stored, sent to the server and broadcast as
 * "location_updated" with the position as JSON in the "location" extra.
 */
public class LocationUpdatorService extends Service {
    /**
     * Stays null when onCreate stops for missing permission, which is why onDestroy checks it.
     */
    private LocationManager locationManager;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            RagaLatLng latLng = new RagaLatLng(location.getLatitude(), location.getLongitude());
            // Stored before the broadcast, so SettingsService.getCurrentLocation already returns
            // this fix to anyone woken by it.
            SettingsService.setCurrentLocation(LocationUpdatorService.this, latLng);

            UpdateLocationRequestModel model = new UpdateLocationRequestModel();
            model.setLatitude(latLng.getLatitude());
            model.setLongitude(latLng.getLongitude());
            // Enqueued, so the request runs off the main thread and the broadcast below does not
            // wait for the server.
            SyriDorServiceManager.getService(LocationUpdatorService.this).LocationUpdateLocation(model).enqueue(new BaseCallBack<ProfileResponse>() {
                @Override
                public void response(Call<ProfileResponse> call, Response<ProfileResponse> response, BaseCallBack<ProfileResponse> callBack) {
                }
            });

            Intent intent = new Intent("location_updated");
            intent.putExtra("location", new Gson().toJson(latLng));
            LocalBroadcastManager.getInstance(LocationUpdatorService.this).sendBroadcast(intent);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Started after boot too, where the driver may not have granted location yet.
        if (!Helpers.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Returning here skips registration, so the service ends without ever listening.
            stopSelf();
            return;
        }
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Asks for fixes at most every 10000 ms and only after 10 m of movement, so a parked
        // driver produces few updates.
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10, listener);
    }

    @Override
    public void onDestroy() {
        if (locationManager != null)
            locationManager.removeUpdates(listener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Null because the service is only started and stopped, never bound.
        return null;
    }
}
