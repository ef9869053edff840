/*
 * Decides the first screen on launch. If ACTIVATED_KEY is already set, it goes straight to
 * HomeActivity without showing the splash. Otherwise it shows the splash for three seconds, then
 * opens Login or Home depending on the flag's value at that moment. onDestroy cancels any pending
 * timer.
 */
package com.syridor.ragajetdriver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.syridor.ragajetdriver.Activities.HomeActivity;
import com.syridor.ragajetdriver.Activities.LoginActivity;
import com.syridor.ragajetdriver.infrastructure.BaseActivity;
import com.syridor.ragajetdriver.infrastructure.Constants;
import com.syridor.ragajetdriver.infrastructure.SettingsService;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    /**
     * The activity is kept here so the timer task can reach runOnUiThread and use it as the
     * context for the settings read and the intent.
     */
    private Activity currentActivity;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ConfirmActivity sets this flag after a successful activation.
        boolean activated = SettingsService.getBoolean(getBaseContext(), Constants.ACTIVATED_KEY);
        if (activated) {
            Intent homeActivity = new Intent(getBaseContext(), HomeActivity.class);
            startActivity(homeActivity);
            finish();
        } else {
            setContentView(R.layout.activity_splash);
            currentActivity = this;
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // After 3000 ms the flag is read again, so an activation that happened during the wait
            // is honored. The timer runs off the UI thread, so the navigation is posted back with
            // runOnUiThread. Leaving the splash earlier cancels it.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            boolean activated = SettingsService.getBoolean(currentActivity, Constants.ACTIVATED_KEY);
                            if (!activated) {
                                Intent i = new Intent(currentActivity, LoginActivity.class);
                                startActivity(i);
                                finish();
                            } else {
                                Intent homeActivity = new Intent(getBaseContext(), HomeActivity.class);
                                startActivity(homeActivity);
                                finish();
                            }

                        }
                    });
                }
            }, 3000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null when the activated branch was taken, since no timer is created there.
        if (timer != null)
            timer.cancel();
    }
}
