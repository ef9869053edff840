/*
 * Turns an incoming push into a system notification that opens MessageActivity with the push's
 * object payload, then plays the default notification sound. handle builds the notification with
 * the custom layout from getNotificationView, posts it through NotificationManager and then starts
 * the ringtone, all using the context kept by BaseMessageHandler.
 */
package com.syridor.ragajetdriver.infrastructure.MessageHandlers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.syridor.ragajetdriver.Activities.MessageActivity;
import com.syridor.ragajetdriver.R;
import com.syridor.ragajetdriver.infrastructure.BaseMessageHandler;
import com.syridor.ragajetdriver.infrastructure.PushData;

public class AlertHandler extends BaseMessageHandler {
    public AlertHandler(Context context) {
        super(context);
    }

    @Override
    public void handle(PushData data) {
        // The payload travels under the "object" extra so MessageActivity receives it when the
        // user taps the notification.
        Intent intent = new Intent(context,MessageActivity.class);
        intent.putExtra("object",data.getObject());
        // Request code 0 with FLAG_UPDATE_CURRENT makes every alert share one PendingIntent, whose
        // "object" extra is overwritten by the newest push.
        Notification noti = new NotificationCompat.Builder(context, "syridor_notification")
                .setSmallIcon(R.mipmap.ic_logo)
                .setContentTitle("راگاجت")
                .setContentText("در حال یافتن سفر")
                .setContent(getNotificationView())
                // hide the notification after its selected
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context,0, intent,PendingIntent.FLAG_UPDATE_CURRENT))
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with the same id each time replaces an earlier alert instead of stacking another
        // one.
        notificationManager.notify(101, noti);



        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(context, defaultSoundUri);
        ringtone.play();
    }

    private RemoteViews getNotificationView(){
        return new RemoteViews(context.getPackageName(), R.layout.alert_notfication_layout);
    }
}
