/*
 * Runs once when the process starts, before any activity. It sets up the ActiveAndroid database
 * named SyriDorDb at version 1 with the Trip and TripRequest models, then initializes Pushe, then
 * MessageHandlerManager with the application context.
 */
package com.syridor.ragajetdriver;

import android.app.Application;

import co.ronash.pushe.Pushe;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.syridor.ragajetdriver.DbModels.Trip;
import com.syridor.ragajetdriver.DbModels.TripRequest;
import com.syridor.ragajetdriver.infrastructure.MessageHandlers.MessageHandlerManager;

public class SyriDorApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Configuration.Builder actConfig = new Configuration.Builder(this);
        // Only these two model classes are registered with the database. HomeActivity queries Trip
        // through it.
        actConfig.addModelClasses(Trip.class, TripRequest.class);
        actConfig.setDatabaseVersion(1);
        actConfig.setDatabaseName("SyriDorDb");
        // The database is initialized first, before the push and message-handler setup that
        // follows.
        ActiveAndroid.initialize(actConfig.create());
        Pushe.initialize(this, true);
        MessageHandlerManager.initialize(getApplicationContext());

    }
}
