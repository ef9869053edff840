/*
 * Base activity that lays the window out right to left, keeps the toolbar in step with the
 * fragment back stack, routes back presses through an optional BackButtonCallback, and shows
 * warning and success dialogs. Subclasses need to call setToolbar and then setNavigationDrawer
 * after setting their content view and before the first back-stack change. The back-stack listener
 * uses both the toolbar and the drawer fragment, and setNavigationDrawer hands the toolbar to the
 * drawer.
 */
package com.syridor.ragajetdriver.infrastructure;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.syridor.ragajetdriver.Dialogs.MessageDialog;
import com.syridor.ragajetdriver.Enums.MessageType;
import com.syridor.ragajetdriver.Fragments.BaseFragment;
import com.syridor.ragajetdriver.Fragments.MainFragment;
import com.syridor.ragajetdriver.Fragments.NavDrawerFragment;
import com.syridor.ragajetdriver.R;

public class BaseActivity extends AppCompatActivity {
    private NavDrawerFragment drawerFragment;
    private Toolbar toolbar;
    /**
     * Reads the stored session on each call; SyriDorServiceManager reads the same key for its sid
     * header.
     */
    protected String getSessionId(){
        return SettingsService.getString(this,Constants.SESSION_KEY);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        forceRTLIfSupported();

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // On the main screen the toolbar opens the drawer, elsewhere it navigates back
                if(getSupportFragmentManager().getFragments().size() == 2 && getSupportFragmentManager().getFragments().get(1).getClass()== MainFragment.class){
                    // Reached only when exactly two fragments are attached and the one at index 1
                    // is exactly MainFragment, not a subclass; any other count takes the
                    // back-arrow branch.
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    getSupportActionBar().setHomeButtonEnabled(true);
                    // syncState redraws the drawer toggle after the up arrow is turned off;
                    // drawerFragment is null here unless setNavigationDrawer has run.
                    drawerFragment.mDrawerToggle.syncState();
                    getSupportActionBar().setTitle("راگاجت");
                    // The click listener is replaced on every back-stack change, so the same
                    // toolbar button switches between opening the drawer and going back.
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            drawerFragment.mDrawerLayout.openDrawer(GravityCompat.START);
                        }
                    });
                }else{
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    // The title is taken from the fragment at index 1 only when it is a
                    // BaseFragment; otherwise the previous title stays.
                    if(getSupportFragmentManager().getFragments().size() >=2 && getSupportFragmentManager().getFragments().get(1) instanceof BaseFragment) {
                        BaseFragment bf = (BaseFragment) getSupportFragmentManager().getFragments().get(1);
                        getSupportActionBar().setTitle(bf.fragmentTitle());
                    }
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Goes through the final onBackPressed, so a registered
                            // BackButtonCallback can still take the press.
                            onBackPressed();
                        }
                    });
                }
            }
        });
    }



    /**
     * Finds R.id.toolbar, so it works only after a content view containing that id is set; the
     * field is kept for the back-stack listener and for the drawer.
     */
    protected void setToolbar(String title){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    protected void setNavigationDrawer(){
        drawerFragment = (NavDrawerFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);
        drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void forceRTLIfSupported()
    {
        // On API 17 and later the decor view is forced right to left; older devices keep the
        // default direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    protected BaseActivity getCurrentActivity(){
        return this;
    }

    private BackButtonCallback backButtonCallBack;
    @Override
    public final void onBackPressed()
    {
        // The callback gets the first chance, and the default back handling runs only when no
        // callback is set or it returns false. Because the method is final, subclasses change back
        // behaviour through setBackButtonListener.
        if(backButtonCallBack == null || !backButtonCallBack.onBackPressed()) {
            super.onBackPressed();
        }
    }
    /**
     * Replaces any earlier callback; passing null restores the default back behaviour.
     */
    public void setBackButtonListener(BackButtonCallback callback)
    {
        backButtonCallBack = callback;
    }

    /**
     * warning and success differ only in the MessageType they pass; the close listener may be
     * null, and the dialog is shown at once with an empty tag.
     */
    public void warning(String message, View.OnClickListener onCloseClickListener, boolean cancelable)
    {
        MessageDialog md = new MessageDialog();
        md.setOnCloseClickListener(onCloseClickListener);
        md.setMessageType(MessageType.Warning).setMessageText(message).setSetCancelable(cancelable).init().show(getSupportFragmentManager(),"");
    }

    public void success(String message, View.OnClickListener onCloseClickListener, boolean cancelable)
    {
        MessageDialog md = new MessageDialog();
        md.setOnCloseClickListener(onCloseClickListener);
        md.setMessageType(MessageType.Success).setMessageText(message).setSetCancelable(cancelable).init().show(getSupportFragmentManager(),"");
    }
}
