/*
 * Checks where the splash screen leads: without activation it opens LoginActivity after a
 * three-second delay and finishes, and with activated_key set it opens HomeActivity at once. The
 * first test also checks what the application set up before any screen: an empty trip table,
 * TripHandler registered for its action type, and Pushe initialized.
 */
package com.syridor.ragajetdriver;

import android.os.Looper;

import co.ronash.pushe.Pushe;

import com.activeandroid.query.Select;
import com.syridor.ragajetdriver.Activities.HomeActivity;
import com.syridor.ragajetdriver.Activities.LoginActivity;
import com.syridor.ragajetdriver.DbModels.Trip;
import com.syridor.ragajetdriver.infrastructure.MessageHandlers.MessageHandlerManager;
import com.syridor.ragajetdriver.infrastructure.MessageHandlers.TripHandler;
import com.syridor.ragajetdriver.infrastructure.SettingsService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {
    @Test
    public void splashOpensLoginAfterThreeSeconds() throws Exception {
        assertNull(new Select().from(Trip.class).executeSingle());
        assertTrue(MessageHandlerManager.getHandler("TripHandler") instanceof TripHandler);
        assertTrue(Pushe.isPusheInitialized(RuntimeEnvironment.getApplication()));
        SplashActivity splash = start(SplashActivity.class);
        assertNull(nextStarted(splash));
        // A second splash is built and destroyed within the delay, for the check at the end of the
        // test.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        // The delay is waited out in real time, 300 ms past three seconds, and then the main
        // looper runs what was posted.
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The splash that was left before its three seconds opens nothing.
        assertNull(nextStarted(splash));
    }

    @Test
    public void activatedDriverGoesHomeAtOnce() {
        SettingsService.setBoolean(RuntimeEnvironment.getApplication(), "activated_key", true);
        SplashActivity splash = start(SplashActivity.class);
        assertEquals(HomeActivity.class.getName(), nextStarted(splash));
    }
}
