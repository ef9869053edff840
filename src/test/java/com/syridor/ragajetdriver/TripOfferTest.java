/*
 * Brings a trip offer up end to end and then answers it. Canned profile and tripRequest answers, a
 * started HomeActivity and a created TripFinderService lead to the accept dialog. Its
 * AcceptTripFragment is checked for the stored request, formatted texts and map markers, and its
 * accept and decline buttons are pressed. offer() does this setup and keeps the activity in home,
 * which dialog() searches for the showing RagaDialog.
 */
package com.syridor.ragajetdriver;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.google.android.gms.maps.model.Marker;
import com.syridor.ragajetdriver.Activities.HomeActivity;
import com.syridor.ragajetdriver.Activities.TripActivity;
import com.syridor.ragajetdriver.DbModels.Trip;
import com.syridor.ragajetdriver.DbModels.TripRequest;
import com.syridor.ragajetdriver.Dialogs.RagaDialog;
import com.syridor.ragajetdriver.Fragments.AcceptTripFragment;
import com.syridor.ragajetdriver.Fragments.SyriDorBaseMapFragment;
import com.syridor.ragajetdriver.infrastructure.TripFinderService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 6 and 7: a pending request found by TripFinderService is offered in the accept dialog, and
 * the driver accepts or declines it.
 */
public class TripOfferTest extends AppTestBase {
    /**
     * Answer for trips/tripRequest, also used by PushTest. Its numbers come back on the offer in
     * Persian digits, for example driverPrice 120000 as ۱۲۰,۰۰۰, with distance 5.5 and duration
     * 12. The origin and destination points become the two map markers.
     */
    static final String REQUEST = "{\"id\":7,\"originLatitude\":35.7,\"originLongitude\":51.4,\"destinationLatitude\":35.75,"
            + "\"destinationLongitude\":51.45,\"distance\":5.5,\"duration\":12,\"driverPrice\":120000,"
            + "\"startAddress\":\"میدان آزادی\",\"endAddress\":\"تجریش\"}";

    /**
     * Set by offer(), then searched by dialog() and checked by the tests.
     */
    HomeActivity home;

    /**
     * The offer's content once HomeActivity shows it.
     */
    AcceptTripFragment offer() {
        answer("profile/GetProfile", 200, "{\"name\":\"علی\",\"online\":true}");
        // Both answers are set before the screen and the service start, so their first calls find
        // them.
        answer("trips/tripRequest", 200, REQUEST);
        home = start(HomeActivity.class);
        // The service is only created, with no start command; the offer is expected to follow from
        // that alone.
        Robolectric.buildService(TripFinderService.class).create();
        // The child fragment exists only once the dialog is added and has a view, so both are
        // awaited.
        await(() -> dialog() != null && dialog().getView() != null);
        return (AcceptTripFragment) dialog().getChildFragmentManager().getFragments().get(0);
    }

    RagaDialog dialog() {
        // Returns the first added RagaDialog, or null when none shows; the decline test waits for
        // that null.
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof RagaDialog && f.isAdded())
                return (RagaDialog) f;
        return null;
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void pendingRequestIsStoredAndOffered() {
        AcceptTripFragment offer = offer();
        TripRequest stored = new Select().from(TripRequest.class).executeSingle();
        // The stored id is the 7 from REQUEST, which the accept and decline bodies later send as
        // requestId.
        assertEquals(7, stored.getRequestId());
        assertEquals("۱۲۰,۰۰۰ ریال", text(offer, R.id.tx_money));
        assertEquals("۵.۵ کیلومتر", text(offer, R.id.tx_distance));
        assertEquals("۱۲ دقیقه", text(offer, R.id.tx_time));
        assertEquals("میدان آزادی", text(offer, R.id.tx_start_address));
        assertEquals("تجریش", text(offer, R.id.tx_end_address));

        SyriDorBaseMapFragment map = (SyriDorBaseMapFragment) offer.getChildFragmentManager().findFragmentById(R.id.map);
        // Markers come only after the map is ready; index 0 is the origin and index 1 the
        // destination, and the camera starts on the origin.
        await(() -> map.getGoogleMap() != null && map.getGoogleMap().getMarkers().size() == 2);
        List<Marker> markers = map.getGoogleMap().getMarkers();
        assertEquals(35.7, markers.get(0).getPosition().latitude, 0);
        assertEquals(51.45, markers.get(1).getPosition().longitude, 0);
        assertEquals(35.7, map.getGoogleMap().getCameraPosition().target.latitude, 0);
    }

    @Test
    public void acceptSavesTripAndOpensTripScreen() {
        AcceptTripFragment offer = offer();
        answer("trips/ChangeRequestStatus", 200, "{\"tripId\":\"t-1\",\"originLatitude\":35.7,\"originLongitude\":51.4,"
                + "\"passengerMobile\":\"0935\",\"sourceAddress\":\"خیابان آزادی\",\"paymentType\":1}");
        services(true);
        offer.getView().findViewById(R.id.btn_accept).performClick();
        await(() -> nextStarted(home) != null);

        assertEquals("{\"requestId\":7,\"status\":\"Accepted\"}", lastBody("trips/ChangeRequestStatus"));
        assertEquals(TripActivity.class.getName(), nextStarted(home));
        Trip trip = new Select().from(Trip.class).executeSingle();
        assertEquals("t-1", trip.getTripId());
        assertEquals("0935", trip.getPassengerMobile());
        assertEquals("خیابان آزادی", trip.getSourceAddress());
        // After accepting, the answer's fields are in a Trip row marked accepted, the TripRequest
        // row is gone, and home hands over to TripActivity.
        assertTrue(trip.isAccepted());
        assertNull(new Select().from(TripRequest.class).executeSingle());
        assertTrue(services(true).contains(TripFinderService.class.getName()));
        assertTrue(home.isFinishing());
    }

    @Test
    public void declineClosesOfferAndStaysHome() {
        AcceptTripFragment offer = offer();
        answer("trips/ChangeRequestStatus", 200, "{}");
        // A 204 with an empty body for the next tripRequest keeps a new offer from showing while
        // the test waits for the dialog to go.
        answer("trips/tripRequest", 204, "");
        offer.getView().findViewById(R.id.btn_cancel).performClick();
        await(() -> dialog() == null);

        assertEquals("{\"requestId\":7,\"status\":\"Declined\"}", lastBody("trips/ChangeRequestStatus"));
        assertNull(new Select().from(Trip.class).executeSingle());
        assertNull(new Select().from(TripRequest.class).executeSingle());
        assertNull(nextStarted(home));
        assertFalse(home.isFinishing());
    }
}
