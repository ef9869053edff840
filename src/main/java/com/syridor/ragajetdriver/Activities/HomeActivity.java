/*
 * Chooses between resuming a trip and showing the home screen. The newest stored Trip is read from
 * the local database. An accepted trip that is neither canceled nor done opens TripActivity; any
 * other case, including no trips at all, shows the home layout with toolbar, drawer and
 * MainFragment.
 */
package com.syridor.ragajetdriver.Activities;

import android.content.Intent;
import android.os.Bundle;

import com.activeandroid.query.Select;
import com.syridor.ragajetdriver.DbModels.Trip;
import com.syridor.ragajetdriver.Fragments.MainFragment;
import com.syridor.ragajetdriver.R;
import com.syridor.ragajetdriver.infrastructure.BaseActivity;

public class HomeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ordering by Id descending and taking a single row gives the trip with the highest Id. An
        // empty table gives null.
        Trip t = new Select()
                .from(Trip.class)
                .orderBy("Id DESC")
                .executeSingle();


        // For example, accepted=true, canceled=false and done=false resumes the trip. Setting
        // either canceled or done to true, or accepted to false, falls through to the home screen.
        if (t != null && !t.isCanceled() && !t.isDone() && t.isAccepted()) {
            Intent tripActivity = new Intent(this, TripActivity.class);
            startActivity(tripActivity);
            // Finishing before any layout is set means this screen is never visible when a trip
            // resumes.
            finish();
        } else {


            setContentView(R.layout.activity_home);
            setToolbar("راگاجت");
            setNavigationDrawer();
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container_body, new MainFragment())
                    .commit();
        }


    }
}
