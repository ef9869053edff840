package com.syridor.ragajetdriver.infrastructure;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.syridor.ragajetdriver.infrastructure.MessageHandlers.MessageHandlerManager;

/**
 * While the driver is online, asks the server every few seconds for a pending trip request,
 * through the TripHandler that a push uses.
 */
public class TripFinderService extends Service {
    static final int INTERVAL_MILLIS = 5000;
    private final Handler handler = new Handler();

    private final Runnable find = new Runnable() {
        @Override
        public void run() {
            MessageHandlerManager.getHandler("TripHandler").handle(new PushData());
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler.post(find);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(find);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
