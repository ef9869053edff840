/*
 * Drives HomeActivity against profile and toggle answers set by each test. It checks that profile
 * figures are formatted in Persian digits and that the trip finder starts for an online driver. It
 * also checks that a download flag hands off to DownloadActivity, and that the toggle flips the
 * button's text, tag and background, the stored status and TripFinderService. Finally it checks
 * that the location service starts only after coarse location is granted. Services are read
 * through AppTestBase.services, which drains its queue, so the order of checks matters.
 */
package com.syridor.ragajetdriver;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.TextView;

import com.syridor.ragajetdriver.Activities.DownloadActivity;
import com.syridor.ragajetdriver.Activities.HomeActivity;
import com.syridor.ragajetdriver.infrastructure.LocationUpdatorService;
import com.syridor.ragajetdriver.infrastructure.SettingsService;
import com.syridor.ragajetdriver.infrastructure.TripFinderService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 4 and 5: the home screen with the driver's profile, and going online and offline.
 */
public class HomeTest extends AppTestBase {
    static String text(HomeActivity home, int id) {
        // Returns the text as shown, so formatting such as digit script and separators is compared
        // too.
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void profileFillsHomeInPersianDigits() throws Exception {
        answer("profile/GetProfile", 200, "{\"name\":\"علی\",\"distance\":12.9,\"totalMinutes\":45,\"totalPayments\":1500000,"
                + "\"getPayments\":500000,\"payablePrice\":1000000,\"online\":true,\"message\":\"خوش آمدید\"}");
        // Built through the controller rather than start() so the test can later pause, stop and
        // destroy it.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The profile's message arrives as a dialog, so its text marks that the reply was applied.
        await(() -> "خوش آمدید".equals(shownMessage(home)));

        assertEquals("راگاجت", home.getSupportActionBar().getTitle());
        assertEquals("علی", text(home, R.id.tx_name));
        // 12.9 km shows as 12, so the fraction is dropped, not rounded.
        assertEquals("مجموع مسافت طی شده: ۱۲کیلومتر ", text(home, R.id.tx_distance));
        assertEquals("مجموع زمان سفر: ۴۵دقیقه ", text(home, R.id.tx_total_minutes));
        assertEquals("مجموع درآمد: ۱,۵۰۰,۰۰۰ ریال", text(home, R.id.tx_total_payments));
        assertEquals("پرداخت شده: ۵۰۰,۰۰۰ ریال", text(home, R.id.tx_get_payments));
        assertEquals("قابل پرداخت: ۱,۰۰۰,۰۰۰ ریال", text(home, R.id.tx_payable_price));
        // With online true, the toggle already shows the same text it shows after going online in
        // toggleGoesOnlineThenOffline.
        assertEquals("آفلاین شو !", text(home, R.id.btn_toggle_status));
        assertTrue(services(false).contains(TripFinderService.class.getName()));

        // A closed home leaves no receiver of trip requests behind.
        controller.pause().stop().destroy();
        // mActions is LocalBroadcastManager's private map from action to registered receivers,
        // read here by reflection.
        Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        assertFalse(((Map<?, ?>) actions.get(LocalBroadcastManager.getInstance(home))).containsKey("trip_request"));
    }

    @Test
    public void downloadFlagOpensDownloadWithUrl() {
        answer("profile/GetProfile", 200, "{\"name\":\"علی\",\"message\":\"نسخه جدید\",\"download\":true,\"url\":\"http://127.0.0.1/app.apk\"}");
        HomeActivity home = start(HomeActivity.class);
        await(() -> nextStarted(home) != null);
        assertEquals(DownloadActivity.class.getName(), nextStarted(home));
        // getNextStartedActivity takes the intent off the queue, unlike nextStarted, which only
        // peeks.
        assertEquals("http://127.0.0.1/app.apk", shadowOf(home).getNextStartedActivity().getStringExtra("download_url"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void toggleGoesOnlineThenOffline() {
        answer("profile/GetProfile", 200, "{\"name\":\"علی\",\"online\":false}");
        answer("profile/toggleDriverStatus", 200, "{\"message\":\"\"}");
        HomeActivity home = start(HomeActivity.class);
        // The profile request must have been sent before the toggle's tag is read.
        await(() -> !requestsTo("profile/GetProfile").isEmpty());
        Button toggle = home.findViewById(R.id.btn_toggle_status);
        // The tag names the status a click asks for: online while the driver is offline, then
        // offline after going online.
        await(() -> "online".equals(toggle.getTag()));
        // Drains services started while opening, so the next check sees only what the click
        // started.
        services(false);

        toggle.performClick();
        await(() -> "offline".equals(toggle.getTag()));
        // Going online sends id true, and going offline below sends id false.
        assertEquals("{\"id\":true}", lastBody("profile/toggleDriverStatus"));
        assertEquals("آفلاین شو !", toggle.getText().toString());
        assertEquals(R.drawable.red_button, shadowOf(toggle.getBackground()).getCreatedFromResId());
        assertTrue(SettingsService.getBoolean(home, "online_status"));
        assertTrue(services(false).contains(TripFinderService.class.getName()));

        toggle.performClick();
        await(() -> "online".equals(toggle.getTag()));
        assertEquals("{\"id\":false}", lastBody("profile/toggleDriverStatus"));
        assertEquals("آنلاین شو !", toggle.getText().toString());
        assertEquals(R.drawable.green_button, shadowOf(toggle.getBackground()).getCreatedFromResId());
        // Going offline stops TripFinderService, which shows up in the stopped queue.
        assertTrue(services(true).contains(TripFinderService.class.getName()));
    }

    @Test
    public void grantedLocationStartsLocationService() {
        answer("profile/GetProfile", 200, "{\"name\":\"علی\"}");
        HomeActivity home = start(HomeActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked.requestedPermissions[0]);
        // Asking for the permission alone does not start the service.
        assertFalse(services(false).contains(LocationUpdatorService.class.getName()));

        // MainFragment asks twice; Android answers the second ask, made while the first is open,
        // at once with nothing, so the driver's grant answers the first (fragment index 1, code 100).
        home.onRequestPermissionsResult((1 << 16) + 100, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The grant above used request code (1 << 16) + 100 = 65536 + 100 = 65636, and only after
        // it does the service start.
        assertTrue(services(false).contains(LocationUpdatorService.class.getName()));
    }
}
