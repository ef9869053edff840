/*
 * Drives LoginActivity and ConfirmActivity against account answers set by each test. Valid input
 * must reach account/login or account/activate with the expected JSON body and store the session
 * or the activation flag. Invalid input must show a warning and send nothing. The resend button
 * must stay hidden for ten seconds and send the stored session as the sid header.
 */
package com.syridor.ragajetdriver;

import android.view.View;
import android.widget.EditText;

import com.syridor.ragajetdriver.Activities.ConfirmActivity;
import com.syridor.ragajetdriver.Activities.HomeActivity;
import com.syridor.ragajetdriver.Activities.LoginActivity;
import com.syridor.ragajetdriver.infrastructure.SettingsService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 2 and 3: logging in with the mobile number and confirming the code.
 */
public class LoginTest extends AppTestBase {
    @Test
    public void loginStoresSessionAndOpensConfirm() {
        answer("account/login", 200, "{\"sessionId\":\"s-1\"}");
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.tx_mobile)).setText("09120000000");
        login.findViewById(R.id.btn_register).performClick();

        await(() -> nextStarted(login) != null);
        assertEquals(ConfirmActivity.class.getName(), nextStarted(login));
        // The number is sent as a JSON string, with its leading zero kept.
        assertEquals("{\"mobile\":\"09120000000\"}", lastBody("account/login"));
        // The sessionId from the reply is what the session setting now holds.
        assertEquals("s-1", SettingsService.getString(login, "session_key"));
    }

    @Test
    public void emptyMobileGetsWarning() {
        LoginActivity login = start(LoginActivity.class);
        login.findViewById(R.id.btn_register).performClick();
        await(() -> shownMessage(login) != null);
        assertEquals("شماره موبایلی را وارد نمایید.", shownMessage(login));
        // No request at all, because validation stops the click before anything reaches the
        // network.
        assertTrue(requestsTo("account/login").isEmpty());
    }

    @Test
    public void confirmedCodeActivatesDriver() {
        answer("account/activate", 200, "true");
        ConfirmActivity confirm = start(ConfirmActivity.class);
        ((EditText) confirm.findViewById(R.id.tx_code)).setText("12345");
        confirm.findViewById(R.id.btn_send).performClick();

        await(() -> nextStarted(confirm) != null);
        assertEquals(HomeActivity.class.getName(), nextStarted(confirm));
        // The code goes out as a JSON number, not a string.
        assertEquals("{\"code\":12345}", lastBody("account/activate"));
        assertTrue(SettingsService.getBoolean(confirm, "activated_key"));
    }

    @Test
    public void refusedCodeLeavesDriverOnConfirm() {
        // A 200 reply with body false is a refusal, not an error.
        answer("account/activate", 200, "false");
        ConfirmActivity confirm = start(ConfirmActivity.class);
        ((EditText) confirm.findViewById(R.id.tx_code)).setText("12345");
        confirm.findViewById(R.id.btn_send).performClick();

        await(() -> !requestsTo("account/activate").isEmpty());
        // An empty fragment list means the loading dialog is gone and no message dialog replaced
        // it.
        await(() -> confirm.getSupportFragmentManager().getFragments().isEmpty());
        assertNull(nextStarted(confirm));
        assertFalse(SettingsService.getBoolean(RuntimeEnvironment.getApplication(), "activated_key"));
    }

    @Test
    public void badCodesGetTheirWarnings() {
        ConfirmActivity confirm = start(ConfirmActivity.class);
        EditText code = confirm.findViewById(R.id.tx_code);
        // Covers non-digits, an empty field and an 11-digit code; 99999999999 exceeds the int
        // maximum of 2147483647 and gets the same warning as the non-digit case.
        String[][] cases = {{"12a4", "کد ارسالی معتبر نمی باشد."}, {"", "کد را وارد نمایید."}, {"99999999999", "کد ارسالی معتبر نمی باشد."}};
        for (String[] c : cases) {
            code.setText(c[0]);
            confirm.findViewById(R.id.btn_send).performClick();
            await(() -> c[1].equals(shownMessage(confirm)));
        }
        // None of the three cases reached the server.
        assertTrue(requestsTo("account/activate").isEmpty());
    }

    @Test
    public void resendHidesButtonForTenSeconds() throws Exception {
        answer("account/ResendCode", 200, "true");
        SettingsService.setString(RuntimeEnvironment.getApplication(), "session_key", "s-1");
        ConfirmActivity confirm = start(ConfirmActivity.class);
        View resend = confirm.findViewById(R.id.btn_resend_code);
        // The button is hidden as soon as the screen opens.
        assertEquals(View.GONE, resend.getVisibility());
        // Sleeps past the ten seconds with 200 ms to spare, and await then idles the looper so the
        // button can be shown again.
        Thread.sleep(10200);
        await(() -> resend.getVisibility() == View.VISIBLE);

        resend.performClick();
        await(() -> !requestsTo("account/ResendCode").isEmpty());
        // The button is hidden again after a resend.
        await(() -> resend.getVisibility() == View.GONE);
        // The sid header carries the stored session_key value.
        assertEquals("s-1", requestsTo("account/ResendCode").get(0).getHeader("sid"));
    }
}
