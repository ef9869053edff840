/*
 * Shared harness for the app's Robolectric tests. One MockWebServer starts once per test JVM in
 * the static initializer and publishes its /api/ URL as a system property. Its dispatcher records
 * every request and answers from a path-keyed map. Before each test the map and the log are
 * emptied, and after each test library and app singletons are reset. The helpers let tests drive
 * the main looper, wait for asynchronous replies and inspect started activities, services and
 * dialogs.
 */
package com.syridor.ragajetdriver;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.syridor.ragajetdriver.Dialogs.LoadingDialog;
import com.syridor.ragajetdriver.Dialogs.MessageDialog;
import com.syridor.ragajetdriver.infrastructure.MessageHandlers.MessageHandlerManager;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a MockWebServer that the API_URL setting points at.
 * Tests give answers by path (e.g. "account/login") and read the requests that reached it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final MockWebServer server = new MockWebServer();
    /**
     * Keyed by path without the /api/ prefix. answers also serves as the lock for requests, since
     * the dispatcher runs on the server's thread while tests read both lists on the test thread.
     */
    static final Map<String, MockResponse> answers = new HashMap<>();
    static final List<RecordedRequest> requests = new ArrayList<>();

    static {
        try {
            server.start();
        } catch (Exception e) {
            // A server that cannot start leaves every test without a backend, so class loading
            // fails instead.
            throw new IllegalStateException(e);
        }
        System.setProperty("syridor.api_url", server.url("/api/").toString());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // For example /api/account/login becomes account/login, while a path outside
                // /api/, such as /files/app.apk, stays whole and is keyed that way.
                String path = request.getPath().replaceFirst("^/api/", "");
                synchronized (answers) {
                    requests.add(request);
                    MockResponse answer = answers.get(path);
                    // Unanswered paths get a 404 whose JSON message names the path.
                    return answer != null ? answer : new MockResponse().setResponseCode(404).setBody("{\"message\":\"no answer for " + path + "\"}");
                }
            }
        });
    }

    @Before
    public void setUpHost() {
        synchronized (answers) {
            answers.clear();
            requests.clear();
        }
        // Gives every media source a 1000 ms length and zero preparation delay, so sounds the app
        // plays need no per-file setup.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /**
     * Library and app statics outlive a test's application; they are dropped so the next one
     * starts as a fresh process would.
     */
    @After
    public void resetStatics() throws Exception {
        // Closed so the next test's application opens its own database connection.
        ActiveAndroid.getDatabase().close();
        setStatic(LocalBroadcastManager.class, "mInstance", null);
        setStatic(MessageHandlerManager.class, "handlers", null);
        // Re-enabled so a debounce left pending by this test cannot swallow the next test's first
        // click.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Uses reflection to reach private statics; a null value clears singletons such as
     * LocalBroadcastManager's, which getInstance then creates anew.
     */
    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static void answer(String path, int code, String body) {
        synchronized (answers) {
            answers.put(path, new MockResponse().setResponseCode(code).setBody(body));
        }
    }

    /**
     * The requests that reached the path so far.
     */
    static List<RecordedRequest> requestsTo(String path) {
        List<RecordedRequest> found = new ArrayList<>();
        synchronized (answers) {
            for (RecordedRequest r : requests)
                if (r.getPath().replaceFirst("^/api/", "").equals(path))
                    found.add(r);
        }
        return found;
    }

    /**
     * The body of the last request that reached the path.
     */
    static String lastBody(String path) {
        List<RecordedRequest> found = requestsTo(path);
        // Needs at least one request to the path, or get(-1) throws; clone() reads a copy so the
        // recorded body can be read again.
        return found.get(found.size() - 1).getBody().clone().readUtf8();
    }

    /**
     * Runs the main looper until the condition holds, as the app's answers arrive on other threads.
     */
    static void await(Callable<Boolean> condition) {
        // Ten-second deadline, with the looper idled every 10 ms so callbacks posted by network
        // threads run on the test thread.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call())
                    return;
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception thrown by the condition ends the wait at once instead of being retried.
            throw new IllegalStateException(e);
        }
        // Reached only when the deadline passes with the condition still false.
        fail("condition not met in time");
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives create, start, resume and visible, and the idle afterwards runs work
        // those steps posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * The class of the activity that the given one started first and not yet taken, or null.
     */
    static String nextStarted(Activity activity) {
        // peek leaves the intent queued, so repeated calls return the same class until a test
        // takes it with getNextStartedActivity.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /**
     * The classes of the services started, or with stopped true stopped, since the last call.
     */
    static List<String> services(boolean stopped) {
        List<String> found = new ArrayList<>();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drains the queue, so one call both reports and forgets; tests call it once just to
        // discard earlier starts.
        for (Intent i = next(app, stopped); i != null; i = next(app, stopped))
            found.add(i.getComponent().getClassName());
        return found;
    }

    private static Intent next(ShadowApplication app, boolean stopped) {
        return stopped ? app.getNextStoppedService() : app.getNextStartedService();
    }

    static boolean loading(AppCompatActivity activity) {
        // True while any LoadingDialog fragment is attached to the activity.
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LoadingDialog);
    }

    /**
     * The text of the newest message dialog showing on the activity, or null.
     */
    static String shownMessage(AppCompatActivity activity) {
        String shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a view yet are skipped, and the last match in list order wins.
            if (f instanceof MessageDialog && f.getView() != null) {
                View message = f.getView().findViewById(R.id.message);
                if (message != null)
                    shown = ((TextView) message).getText().toString();
            }
        }
        return shown;
    }
}
