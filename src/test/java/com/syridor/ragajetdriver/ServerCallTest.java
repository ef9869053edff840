/*
 * Drives LoginActivity through login() against canned answers: each test sets the route's answer,
 * starts the screen, then fills the mobile field and presses the register button. The checks cover
 * the sid header, the message shown for a refused, unanswered or unreadable call, and that nothing
 * is started on failure. The first two tests also check that loading closes.
 */
package com.syridor.ragajetdriver;

import android.widget.EditText;

import com.syridor.ragajetdriver.Activities.LoginActivity;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.LoginRequestModel;
import com.syridor.ragajetdriver.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.ragajetdriver.infrastructure.SettingsService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * Job 16: each call carries the sid header; a non-200 answer shows the server's message, or the
 * fixed one, and the loading dialog closes.
 */
public class ServerCallTest extends AppTestBase {
    private static void login(LoginActivity login) {
        ((EditText) login.findViewById(R.id.tx_mobile)).setText("0912");
        login.findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void refusedCallShowsServerMessageAndClosesLoading() throws Exception {
        // The key is set before the screen starts, and the first recorded login must carry it as
        // sid.
        SettingsService.setString(RuntimeEnvironment.getApplication(), "session_key", "old-sid");
        answer("account/login", 400, "{\"message\":\"شماره ثبت نشده است.\"}");
        LoginActivity login = start(LoginActivity.class);
        login(login);
        await(() -> "شماره ثبت نشده است.".equals(shownMessage(login)));
        await(() -> !loading(login));

        assertEquals("old-sid", requestsTo("account/login").get(0).getHeader("sid"));
        assertNull(nextStarted(login));
        assertFalse(login.isFinishing());
        // The message was read for the dialog, yet the caller still gets the error body.
        assertEquals("{\"message\":\"شماره ثبت نشده است.\"}",
                SyriDorServiceManager.getService(login).Login(new LoginRequestModel()).execute().errorBody().string());
    }

    @Test
    public void timedOutCallIsNotSentAgain() {
        // One second lets the unanswered call time out fast; the finally block puts 60 back so
        // later tests are not affected.
        SyriDorServiceManager.WAIT_SECONDS = 1;
        try {
            synchronized (answers) {
                // NO_RESPONSE keeps the connection open without ever answering, so the call can
                // end only by timing out.
                answers.put("account/login", new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
            }
            LoginActivity login = start(LoginActivity.class);
            login(login);
            await(() -> "مشکلی در برقراری ارتباط با سرور ایجاد شده است.".equals(shownMessage(login)));
            await(() -> !loading(login));
            assertEquals(1, requestsTo("account/login").size());
        } finally {
            SyriDorServiceManager.WAIT_SECONDS = 60;
        }
    }

    @Test
    public void unreadableErrorShowsFixedMessage() {
        // An HTML body has no readable message, so the fixed connection text is shown instead.
        answer("account/login", 500, "<html>down</html>");
        LoginActivity login = start(LoginActivity.class);
        login(login);
        await(() -> "مشکلی در برقراری ارتباط با سرور ایجاد شده است.".equals(shownMessage(login)));
        // With no session key stored, the header is still sent, holding the empty string.
        assertEquals("", requestsTo("account/login").get(0).getHeader("sid"));
    }
}
