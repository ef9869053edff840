/*
 * Builds the navigation drawer entries: a main-screen entry and a past-requests entry, each tied
 * to a fragment class, and a logout entry that runs a click handler instead.
 */
package com.syridor.ragajetdriver.infrastructure;

import android.content.Intent;
import android.view.View;

import com.syridor.ragajetdriver.Activities.LoginActivity;
import com.syridor.ragajetdriver.Fragments.MainFragment;
import com.syridor.ragajetdriver.Fragments.TripsFragment;
import com.syridor.ragajetdriver.Models.NavDrawerItem;
import com.syridor.ragajetdriver.R;

import java.util.ArrayList;

public class ConstantLists {
    public static ArrayList<NavDrawerItem> getDrawerItems(final BaseActivity activity){
        // The list is built for each activity that shows the drawer, so the logout action acts on
        // that activity.
        ArrayList<NavDrawerItem> _navItems = new ArrayList<NavDrawerItem>();
        _navItems.add(new NavDrawerItem("صفحه اصلی", R.drawable.nav_home, MainFragment.class));
        _navItems.add(new NavDrawerItem("درخواست های گذشته", R.drawable.nav_requests, TripsFragment.class));
        _navItems.add(new NavDrawerItem("خروج", R.drawable.nav_logout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout clears the activated flag and the stored session before opening the login
                // screen; finishing the activity keeps it out of the back stack.
                SettingsService.setBoolean(activity,Constants.ACTIVATED_KEY,false);
                SettingsService.setString(activity,Constants.SESSION_KEY,"");
                Intent loginActivity = new Intent(activity,LoginActivity.class);
                activity.startActivity(loginActivity);
                activity.finish();
            }
        }));
        return _navItems;
    }
}
