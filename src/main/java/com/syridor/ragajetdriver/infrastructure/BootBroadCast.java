/*
 * Starts LocationUpdatorService on any broadcast it receives; the intent's action is not checked,
 * so every broadcast delivered here triggers a start.
 */
package com.syridor.ragajetdriver.infrastructure;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootBroadCast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, LocationUpdatorService.class);
        context.startService(i);
    }
}
