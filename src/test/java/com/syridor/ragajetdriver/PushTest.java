/*
 * Sends push broadcasts whose message extra is a JSON text naming an actionType, and checks what
 * each type leads to. An alert raises a notification that opens MessageActivity with its text, and
 * a trip push ends in a stored TripRequest. An unknown type makes no server call, and a delete
 * push empties both trip tables and sends an open trip screen home. push() is the shared entry
 * point, and the checks after it rely on it having run the main looper.
 */
package com.syridor.ragajetdriver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.syridor.ragajetdriver.Activities.HomeActivity;
import com.syridor.ragajetdriver.Activities.MessageActivity;
import com.syridor.ragajetdriver.Activities.TripActivity;
import com.syridor.ragajetdriver.DbModels.Trip;
import com.syridor.ragajetdriver.DbModels.TripRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 14: a push broadcast reaches the handler of its action type.
 */
public class PushTest extends AppTestBase {
    static void push(String message) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("message", message);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Delivery is queued on the main looper; idling it here runs the handler before push()
        // returns, so callers can assert at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alertNotifiesAndOpensMessage() {
        push("{\"actionType\":\"AlertHandler\",\"object\":\"سفر جدید نزدیک شماست\"}");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The alert is looked up under id 101; with nothing posted there the next line fails on a
        // null notification.
        Notification notification = shadowOf(manager).getNotification(101);
        // The saved intent inside the PendingIntent is what a tap would launch, so its component
        // names the screen a tap opens.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), opens.getComponent().getClassName());

        MessageActivity message = start(MessageActivity.class, opens);
        assertEquals("سفر جدید نزدیک شماست", ((TextView) message.findViewById(R.id.tx_message)).getText().toString());
    }

    @Test
    public void tripPushFetchesRequestAndUnknownTypeIsDropped() {
        // The request answer is set before both pushes, so the empty check after the first one
        // shows an unknown type made no call at all.
        answer("trips/tripRequest", 200, TripOfferTest.REQUEST);
        push("{\"actionType\":\"SomethingElse\"}");
        assertTrue(requests.isEmpty());

        push("{\"actionType\":\"TripHandler\"}");
        // The row appears only after the fetch is answered, so the test waits for it instead of
        // reading once.
        await(() -> new Select().from(TripRequest.class).executeSingle() != null);
        TripRequest stored = new Select().from(TripRequest.class).executeSingle();
        assertEquals("میدان آزادی", stored.getStartAddress());
    }

    @Test
    public void deletePushClearsTripsAndTripScreenGoesHome() {
        TripScreenTest.savedTrip();
        new TripRequest().save();
        // Runs another TripActivity through its whole lifecycle before the one under test starts;
        // the null check near the end relies on this destroyed screen.
        Robolectric.buildActivity(TripActivity.class).setup().pause().stop().destroy();
        TripActivity trip = start(TripActivity.class);

        push("{\"actionType\":\"DeleteTripHandler\"}");
        await(() -> nextStarted(trip) != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(trip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(trip.isFinishing());
        // A trip screen closed earlier no longer reacts.
        assertNull(nextStarted(trip));
        assertNull(new Select().from(Trip.class).executeSingle());
        assertNull(new Select().from(TripRequest.class).executeSingle());
    }
}
