/*
 * Opens HomeActivity with a profile answer and works its three-row navigation drawer. Row 1 opens
 * the past-trips list, whose row figures and request body are checked, and row 2 logs out. home()
 * waits for the drawer to fill, because its rows appear only after the looper has run.
 */
package com.syridor.ragajetdriver;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syridor.ragajetdriver.Activities.HomeActivity;
import com.syridor.ragajetdriver.Activities.LoginActivity;
import com.syridor.ragajetdriver.Fragments.TripsFragment;
import com.syridor.ragajetdriver.infrastructure.SettingsService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 12 and 13: the drawer, the past requests, and logging out.
 */
public class DrawerTest extends AppTestBase {
    static HomeActivity home() {
        answer("profile/GetProfile", 200, "{\"name\":\"علی\"}");
        HomeActivity home = start(HomeActivity.class);
        // Three children means the rows have been bound; before that the RecyclerView may still be
        // empty.
        await(() -> drawer(home).getChildCount() == 3);
        return home;
    }

    static RecyclerView drawer(HomeActivity home) {
        return home.findViewById(R.id.drawer_list);
    }

    /**
     * Reads a view inside a bound child, so the row must be on screen.
     */
    static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void pastRequestsListTripsAndBackReturnsHome() {
        answer("trips/All", 200, "{\"items\":[{\"tripPrice\":100000,\"companyPorsant\":15000,\"startAddress\":\"آزادی\","
                + "\"endAddress\":\"تجریش\",\"transferType\":1,\"status\":\"پایان یافته\",\"paymentType\":0}]}");
        HomeActivity home = home();
        assertEquals("صفحه اصلی", rowText(drawer(home), 0, R.id.nav_title));
        assertEquals("خروج", rowText(drawer(home), 2, R.id.nav_title));

        drawer(home).getChildAt(1).performClick();
        await(() -> home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof TripsFragment);
        RecyclerView trips = home.findViewById(R.id.trip_list);
        await(() -> trips.getChildCount() == 1);
        // Asks for the first page of ten with an empty filter model.
        assertEquals("{\"page\":1,\"itemsPerPage\":10,\"Model\":{}}", lastBody("trips/All"));
        assertEquals("درخواست های گذشته", home.getSupportActionBar().getTitle());
        assertEquals("تاکسی", rowText(trips, 0, R.id.tx_title));
        assertEquals("نقدی", rowText(trips, 0, R.id.tx_payment_type));
        assertEquals("پایان یافته", rowText(trips, 0, R.id.tx_status));
        assertEquals("۱۰۰,۰۰۰ریال", rowText(trips, 0, R.id.tx_trip_price));
        assertEquals("۱۵,۰۰۰ ریال", rowText(trips, 0, R.id.tx_discount_price));
        // Passenger price is tripPrice minus companyPorsant, 100000 - 15000 = 85000, shown in
        // Persian digits with thousands separators.
        assertEquals("۸۵,۰۰۰ریال", rowText(trips, 0, R.id.tx_passenger_price));

        home.onBackPressed();
        // Back leaves the trips fragment and restores the home title.
        await(() -> "راگاجت".equals(home.getSupportActionBar().getTitle()));
    }

    @Test
    public void logoutClearsSessionOnTheShowingScreen() {
        SettingsService.setBoolean(RuntimeEnvironment.getApplication(), "activated_key", true);
        SettingsService.setString(RuntimeEnvironment.getApplication(), "session_key", "s-1");
        HomeActivity first = home();
        // Two homes are open so the test can show that logout finishes only the one it was clicked
        // on.
        HomeActivity second = home();

        drawer(second).getChildAt(2).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(second));
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());
        assertFalse(SettingsService.getBoolean(second, "activated_key"));
        // The cleared session reads as the empty default from getString.
        assertEquals("", SettingsService.getString(second, "session_key"));
    }
}
