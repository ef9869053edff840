package com.syridor.ragajetdriver.infrastructure;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.syridor.ragajetdriver.infrastructure.MessageHandlers.MessageHandlerManager;

/**
 * Receives the push broadcast and hands its message, JSON in the "message" extra, to the handler
 * of its action type. A message of an unknown type is dropped.
 */
public class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushData data = new Gson().fromJson(intent.getStringExtra("message"), PushData.class);
        BaseMessageHandler handler = MessageHandlerManager.getHandler(data.getActionType());
        if (handler != null)
            handler.handle(data);
    }
}
