/*
 * Polls the server about the newest stored trip while the service runs. onCreate posts the first
 * poll at once, each poll reschedules itself on the handler, and onDestroy removes it to end the
 * loop. Each reply is copied onto the Trip row, saved, and then announced by local broadcast.
 */
package com.syridor.ragajetdriver.infrastructure;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.activeandroid.query.Select;
import com.syridor.ragajetdriver.DbModels.Trip;
import com.syridor.ragajetdriver.ServiceModels.BaseCallBack;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.PrimaryKey;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.TripInfoResponse;
import com.syridor.ragajetdriver.ServiceModels.Models.SyriDorServiceManager;

import retrofit2.Call;
import retrofit2.Response;

/**
 * While started, asks trips/TripInfo every few seconds about the current trip, stores what it
 * tells on that Trip and broadcasts "trip_updated".
 */
public class TripDataService extends Service {
    /**
     * Five seconds between the end of one poll and the start of the next, while replies may arrive
     * later.
     */
    static final int INTERVAL_MILLIS = 5000;
    private final Handler handler = new Handler();

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // The highest Id is taken as the current trip.
            final Trip trip = new Select().from(Trip.class).orderBy("Id DESC").executeSingle();
            // With no trip stored nothing is asked, but the loop still reschedules below.
            if (trip != null) {
                SyriDorServiceManager.getService(TripDataService.this).TripsTripInfo(new PrimaryKey<>(trip.getTripId())).enqueue(new BaseCallBack<TripInfoResponse>() {
                    @Override
                    public void response(Call<TripInfoResponse> call, Response<TripInfoResponse> response, BaseCallBack<TripInfoResponse> callBack) {
                        TripInfoResponse info = response.body();
                        trip.setCanceled(info.isCanceled());
                        trip.setPassengerPrice(info.getPassengerPrice());
                        trip.setDriverPrice(info.getDriverPrice());
                        trip.setPaymentType(info.getPaymentType());
                        // Saved before broadcasting, so receivers reading the Trip see the new
                        // values.
                        trip.save();
                        LocalBroadcastManager.getInstance(TripDataService.this).sendBroadcast(new Intent("trip_updated"));
                    }
                });
            }
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler.post(poll);
    }

    @Override
    public void onDestroy() {
        // Removes the pending poll; a reply already in flight can still update the trip and
        // broadcast.
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
