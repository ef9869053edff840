/*
 * Reacts to a trip-request push by fetching the request from the server instead of reading it from
 * the push. On a response with no error body and a non-null body, it replaces any stored
 * TripRequest with the fetched one, plays the trip_start sound and broadcasts "trip_request" so
 * in-app listeners can load the saved row. All of this runs later in the asynchronous callback,
 * not inside handle itself.
 */
package com.syridor.ragajetdriver.infrastructure.MessageHandlers;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.content.LocalBroadcastManager;

import com.activeandroid.query.Delete;
import com.syridor.ragajetdriver.DbModels.TripRequest;
import com.syridor.ragajetdriver.R;
import com.syridor.ragajetdriver.ServiceModels.BaseCallBack;
import com.syridor.ragajetdriver.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.TripRequestResponse;
import com.syridor.ragajetdriver.infrastructure.BaseMessageHandler;
import com.syridor.ragajetdriver.infrastructure.PushData;

import retrofit2.Call;
import retrofit2.Response;

public class TripHandler extends BaseMessageHandler {

    public TripHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(PushData data) {
        BaseCallBack<TripRequestResponse> callback = new BaseCallBack<TripRequestResponse>() {
            @Override
            public void response(Call<TripRequestResponse> call, Response<TripRequestResponse> response, BaseCallBack<TripRequestResponse> callBack) {
                TripRequestResponse model = response.body();
                // Both checks matter: a failed response carries an error body, and a successful
                // one can still have a null body; either way the stored request stays untouched
                // and nothing is announced.
                if (response.errorBody() == null && model != null) {
                    // Only one pending request is kept: the table is emptied before the new row is
                    // saved.
                    new Delete().from(TripRequest.class).execute();

                    TripRequest tripRequest = new TripRequest();
                    tripRequest.setRequestId(model.getId());
                    tripRequest.setDestinationLatitude(model.getDestinationLatitude());
                    tripRequest.setDestinationLongitude(model.getDestinationLongitude());
                    tripRequest.setOriginLatitude(model.getOriginLatitude());
                    tripRequest.setOriginLongitude(model.getOriginLongitude());
                    tripRequest.setDistance(model.getDistance());
                    tripRequest.setDriverPrice(model.getDriverPrice());
                    tripRequest.setStartAddress(model.getStartAddress());
                    tripRequest.setEndAddress(model.getEndAddress());
                    tripRequest.setDuration(model.getDuration());

                    tripRequest.save();

                    MediaPlayer mp = MediaPlayer.create(TripHandler.this.context, R.raw.trip_start);
                    mp.setLooping(false);
                    mp.setVolume(100,100);
                    // Releasing on completion frees the player, since no reference to it outlives
                    // this callback.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    mp.start();

                    // Broadcasting after save means receivers that query TripRequest find the new
                    // row.
                    LocalBroadcastManager.getInstance(TripHandler.this.context).sendBroadcast(new Intent("trip_request"));
                }
            }
        };
        callback.setIgnoreErrorHandling(true);

        SyriDorServiceManager.getService(context).TripsTripRequest().enqueue(callback);
    }
}
