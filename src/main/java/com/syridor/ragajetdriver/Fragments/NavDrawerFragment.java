/*
 * Builds the drawer list from ConstantLists and handles taps on it, while setUp ties the fragment
 * to the activity's DrawerLayout and toolbar through an ActionBarDrawerToggle. The click handler
 * closes the drawer through fields that setUp fills, so setUp must be called before the first tap.
 */
package com.syridor.ragajetdriver.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syridor.ragajetdriver.Models.NavDrawerItem;
import com.syridor.ragajetdriver.Models.RagaOnItemClickListener;
import com.syridor.ragajetdriver.Models.RecyclerAdapters.NavAdapter;
import com.syridor.ragajetdriver.R;
import com.syridor.ragajetdriver.infrastructure.ConstantLists;

import java.util.List;

/**
 * The navigation drawer. A chosen item with a fragment replaces container_body with it on the back
 * stack; an item with a click listener runs it. The drawer then closes.
 */
public class NavDrawerFragment extends BaseFragment {
    public DrawerLayout mDrawerLayout;
    public ActionBarDrawerToggle mDrawerToggle;
    private View containerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        final List<NavDrawerItem> items = ConstantLists.getDrawerItems(getBaseActivity());
        NavAdapter adapter = new NavAdapter(getActivity(), items);
        adapter.setRagaClickListener(new RagaOnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // A negative position cannot index items, so the tap is ignored and the drawer
                // stays open.
                if (pos < 0)
                    return;
                NavDrawerItem item = items.get(pos);
                if (item.getFragment() != null) {
                    // A new instance is made from the stored class on each tap through its
                    // no-argument constructor, and the back-stack entry lets Back return to the
                    // previous screen.
                    getBaseActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.container_body, Fragment.instantiate(getActivity(), item.getFragment().getName()))
                            .addToBackStack(null)
                            .commit();
                } else {
                    // Reached only when the item has no fragment class; the item's listener
                    // receives the tapped row view.
                    item.getClickListener().onClick(view);
                }
                mDrawerLayout.closeDrawer(containerView);
            }
        });
        RecyclerView drawerList = (RecyclerView) v.findViewById(R.id.drawer_list);
        drawerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        drawerList.setAdapter(adapter);
        return v;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        // fragmentId is the id of the drawer's own view in the activity layout; closeDrawer later
        // uses this view to pick which drawer to close.
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        // Added as a drawer listener so the toolbar icon follows the drawer as it slides, and
        // syncState then matches the icon to the drawer's current open or closed state.
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }
}
