/*
 * Exercises TripActivity on the trip written by savedTrip(). It covers the origin, stop and finish
 * buttons against canned trips answers, and HomeActivity reopening an unfinished accepted trip. It
 * also covers the payment texts and a passenger cancel arriving through TripDataService, the
 * driver's location flowing to the map, settings and server, and the map and contact buttons.
 * storedTrip() reads back the newest Trip row so each step's saved state can be checked, and map()
 * waits until the map shows at least the origin and destination markers.
 */
package com.syridor.ragajetdriver;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.syridor.ragajetdriver.Activities.HomeActivity;
import com.syridor.ragajetdriver.Activities.TripActivity;
import com.syridor.ragajetdriver.DbModels.Trip;
import com.syridor.ragajetdriver.Dialogs.MessageDialog;
import com.syridor.ragajetdriver.Fragments.SyriDorBaseMapFragment;
import com.syridor.ragajetdriver.Models.RagaLatLng;
import com.syridor.ragajetdriver.infrastructure.LocationUpdatorService;
import com.syridor.ragajetdriver.infrastructure.SettingsService;
import com.syridor.ragajetdriver.infrastructure.TripDataService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 8 to 11: the trip screen, its updates, the driver's location on its map, and its buttons.
 */
public class TripScreenTest extends AppTestBase {
    /**
     * Writes an accepted, unfinished trip with origin 35.7/51.4 and destination 35.75/51.45. Its
     * addresses, building name and phone number are asserted in several tests, and PushTest uses
     * it too, so changing a value means changing those checks.
     */
    static Trip savedTrip() {
        Trip t = new Trip();
        t.setTripId("t-1");
        t.setAccepted(true);
        t.setOriginLatitude(35.7);
        t.setOriginLongitude(51.4);
        t.setDestinationLatitude(35.75);
        t.setDestinationLongitude(51.45);
        t.setSourceAddress("خیابان آزادی");
        t.setSourceBuildingName("برج میلاد");
        t.setDestinationAddress("تجریش");
        t.setPassengerMobile("09350000000");
        t.save();
        return t;
    }

    static Trip storedTrip() {
        // Ordering by Id descending makes the newest row win when more than one was saved.
        return new Select().from(Trip.class).orderBy("Id DESC").executeSingle();
    }

    static String text(TripActivity trip, int id) {
        return ((TextView) trip.findViewById(id)).getText().toString();
    }

    static GoogleMap map(TripActivity trip) {
        SyriDorBaseMapFragment map = (SyriDorBaseMapFragment) trip.getSupportFragmentManager().findFragmentById(R.id.map);
        // Two markers are origin and destination; waiting for at least two still passes once a
        // driver marker has been added.
        await(() -> map.getGoogleMap() != null && map.getGoogleMap().getMarkers().size() >= 2);
        return map.getGoogleMap();
    }

    @Test
    public void tripMovesFromOriginToFinish() {
        savedTrip();
        // OriginDone first answers done false so the first press meets a refusal; the answer is
        // replaced before the second press.
        answer("trips/OriginDone", 200, "{\"done\":false}");
        answer("trips/toggleTrip", 200, "{\"done\":true}");
        answer("trips/DestinationDone", 200, "{\"done\":true}");
        TripActivity trip = start(TripActivity.class);
        assertEquals("آدرس: خیابان آزادی", text(trip, R.id.tx_source_address));
        assertEquals("نام ساختمان: برج میلاد", text(trip, R.id.tx_source_building_name));
        assertEquals("آدرس: تجریش", text(trip, R.id.tx_destination_address));
        View origin = trip.findViewById(R.id.layout_origin_container);
        View destination = trip.findViewById(R.id.layout_destination_container);
        assertEquals(View.GONE, destination.getVisibility());

        // An origin that the server does not confirm keeps the origin panel.
        trip.findViewById(R.id.btn_origin_end).performClick();
        // Waiting for a recorded request and a closed loading dialog makes sure the refusal was
        // fully handled before the panel is checked.
        await(() -> !requestsTo("trips/OriginDone").isEmpty() && !loading(trip));
        assertEquals(View.VISIBLE, origin.getVisibility());
        // With done true the second press swaps the origin panel for the destination panel and
        // saves originDone.
        answer("trips/OriginDone", 200, "{\"done\":true}");
        trip.findViewById(R.id.btn_origin_end).performClick();
        await(() -> destination.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, origin.getVisibility());
        assertEquals("{\"id\":\"t-1\"}", lastBody("trips/OriginDone"));
        assertTrue(storedTrip().originDone);

        // The first press switches btn_stop to the start label and hides finish, and the second
        // switches back and shows finish again; the stored stopped flag follows the first press.
        trip.findViewById(R.id.btn_stop).performClick();
        await(() -> "آغاز سفر".equals(text(trip, R.id.btn_stop)));
        assertEquals(View.GONE, trip.findViewById(R.id.btn_finish).getVisibility());
        assertTrue(storedTrip().stopped);
        trip.findViewById(R.id.btn_stop).performClick();
        await(() -> "توقف".equals(text(trip, R.id.btn_stop)));
        assertEquals(View.VISIBLE, trip.findViewById(R.id.btn_finish).getVisibility());

        services(true);
        trip.findViewById(R.id.btn_finish).performClick();
        // Finishing opens HomeActivity, and the stored row is marked done.
        await(() -> nextStarted(trip) != null);
        assertEquals(HomeActivity.class.getName(), nextStarted(trip));
        assertTrue(storedTrip().isDone());
        assertTrue(services(true).contains(TripDataService.class.getName()));
    }

    @Test
    public void homeReopensOnlyAnUnfinishedAcceptedTrip() {
        Trip saved = savedTrip();
        // An accepted trip that is not done makes HomeActivity hand over to TripActivity at once
        // and finish.
        HomeActivity home = start(HomeActivity.class);
        assertEquals(TripActivity.class.getName(), nextStarted(home));
        assertTrue(home.isFinishing());

        // Once the same row is done, home no longer redirects; a profile answer is set because
        // this screen now stays open.
        saved.setDone(true);
        saved.save();
        answer("profile/GetProfile", 200, "{\"name\":\"علی\"}");
        HomeActivity again = start(HomeActivity.class);
        assertEquals(null, nextStarted(again));
        assertFalse(again.isFinishing());
    }

    @Test
    public void tripUpdatesShowPaymentsAndPassengerCancel() {
        savedTrip();
        // With paymentType 0 the payment line asks to collect passengerPrice, 120000, while
        // driverPrice, 100000, fills the income line.
        answer("trips/TripInfo", 200, "{\"tripId\":\"t-1\",\"passengerPrice\":120000,\"driverPrice\":100000,\"paymentType\":0}");
        TripActivity trip = start(TripActivity.class);
        // Creating TripDataService is what starts the updates that fill these texts.
        Robolectric.buildService(TripDataService.class).create();
        await(() -> text(trip, R.id.tx_payment).equals("مبلغ ۱۲۰,۰۰۰ ریال از مسافر دریافت نمایید."));
        assertEquals("درآمد شما: ۱۰۰,۰۰۰ ریال", text(trip, R.id.tx_driver_income));
        assertEquals("{\"id\":\"t-1\"}", lastBody("trips/TripInfo"));

        answer("trips/TripInfo", 200, "{\"tripId\":\"t-1\",\"canceled\":true,\"passengerPrice\":120000,\"driverPrice\":100000,\"paymentType\":1}");
        // The new answer is only read by a later update, so five seconds of looper time are run.
        // It reports canceled and paymentType 1, which switches the payment line to the
        // already-paid text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> "سفر توسط مسافر کنسل شد.".equals(shownMessage(trip)));
        assertEquals("هزینه سفر پرداخت شده است.", text(trip, R.id.tx_payment));
        assertTrue(storedTrip().isCanceled());

        MessageDialog warning = null;
        // Takes the last MessageDialog among the screen's fragments; it cannot be cancelled, so
        // its close button is the only way out, and that goes home and finishes the screen.
        for (Fragment f : trip.getSupportFragmentManager().getFragments())
            if (f instanceof MessageDialog)
                warning = (MessageDialog) f;
        assertFalse(warning.isCancelable());
        warning.getView().findViewById(R.id.close_button).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(trip));
        assertTrue(trip.isFinishing());
    }

    @Test
    public void driverLocationIsStoredSentAndShown() {
        // The permission is granted before the boot broadcast, which is expected to start
        // LocationUpdatorService, as services(false) then shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        answer("location/UpdateLocation", 200, "{}");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(services(false).contains(LocationUpdatorService.class.getName()));

        savedTrip();
        TripActivity trip = start(TripActivity.class);
        GoogleMap map = map(trip);
        // The service is also created directly so its location updates reach this screen.
        Robolectric.buildService(LocationUpdatorService.class).create();
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(35.71);
        location.setLongitude(51.41);
        // The shadow location manager hands this network fix to the listeners registered with it.
        shadowOf((LocationManager) trip.getSystemService(TripActivity.LOCATION_SERVICE)).simulateLocation(location);

        // The fix adds a third marker, at index 2 with the driver_location icon. It also moves the
        // camera, is saved in settings, and is sent to location/UpdateLocation as latitude then
        // longitude.
        await(() -> map.getMarkers().size() == 3);
        Marker driver = map.getMarkers().get(2);
        assertEquals(35.71, driver.getPosition().latitude, 0);
        assertEquals(R.drawable.driver_location, driver.getIcon().resourceId);
        assertEquals(51.41, map.getCameraPosition().target.longitude, 0);
        assertEquals(35.71, SettingsService.getCurrentLocation(trip).getLatitude(), 0);
        await(() -> !requestsTo("location/UpdateLocation").isEmpty());
        assertEquals("{\"latitude\":35.71,\"longitude\":51.41}", lastBody("location/UpdateLocation"));

        // A location that comes before the map is ready is not shown.
        TripActivity early = Robolectric.buildActivity(TripActivity.class).create().get();
        LocalBroadcastManager.getInstance(early).sendBroadcastSync(new Intent("location_updated").putExtra("location", "{\"latitude\":35.7,\"longitude\":51.4}"));
        assertEquals(2, map(early).getMarkers().size());
    }

    @Test
    public void mapAndContactButtons() {
        savedTrip();
        // A stored current location gives btn_my_location its target, 35.72.
        SettingsService.setCurrentLocation(RuntimeEnvironment.getApplication(), new RagaLatLng(35.72, 51.42));
        TripActivity trip = start(TripActivity.class);
        GoogleMap map = map(trip);

        // Buttons and latitudes pair by index: my location 35.72, origin 35.7, destination 35.75,
        // each expected at zoom 16.
        int[] buttons = {R.id.btn_my_location, R.id.btn_origin_location, R.id.btn_dest_location};
        double[] latitudes = {35.72, 35.7, 35.75};
        for (int i = 0; i < buttons.length; i++) {
            trip.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            CameraPosition camera = map.getCameraPosition();
            assertEquals(latitudes[i], camera.target.latitude, 0);
            assertEquals(16f, camera.zoom, 0);
        }
        // The driver's marker, built from the stored location, comes third after origin and
        // destination.
        assertEquals(R.drawable.driver_location, map.getMarkers().get(2).getIcon().resourceId);

        trip.findViewById(R.id.btn_source_road).performClick();
        // A road button opens a geo URI with the point as both location and query, for example
        // geo:35.7,51.4?q=35.7,51.4 for the origin.
        assertEquals("geo:35.7,51.4?q=35.7,51.4", shadowOf(trip).getNextStartedActivity().getData().toString());
        // Idling between the clicks lets whatever the first click posted finish before the second.
        shadowOf(Looper.getMainLooper()).idle();
        trip.findViewById(R.id.btn_destination_road).performClick();
        assertEquals("geo:35.75,51.45?q=35.75,51.45", shadowOf(trip).getNextStartedActivity().getData().toString());

        // A resolver is registered for ACTION_DIAL on the passenger's number so the intent
        // resolves; the call button must then start a dial with that number rather than a direct
        // call.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:09350000000"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(trip.getPackageManager()).addResolveInfoForIntent(dial, dialer);
        shadowOf(Looper.getMainLooper()).idle();
        trip.findViewById(R.id.btn_call).performClick();
        Intent started = shadowOf(trip).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:09350000000", started.getData().toString());
    }
}
