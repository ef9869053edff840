/*
 * Wipes every stored Trip and TripRequest row when a delete-trip push arrives, then sends a local
 * "trip_deleted" broadcast so in-app listeners can react.
 */
package com.syridor.ragajetdriver.infrastructure.MessageHandlers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.activeandroid.query.Delete;
import com.syridor.ragajetdriver.DbModels.Trip;
import com.syridor.ragajetdriver.DbModels.TripRequest;
import com.syridor.ragajetdriver.infrastructure.BaseMessageHandler;
import com.syridor.ragajetdriver.infrastructure.PushData;

public class DeleteTripHandler extends BaseMessageHandler {
    public DeleteTripHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(PushData data) {
        new Delete().from(Trip.class).execute();
        new Delete().from(TripRequest.class).execute();


        // The broadcast goes out only after both deletes have run, so receivers already see empty
        // tables.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("trip_deleted"));
    }
}
