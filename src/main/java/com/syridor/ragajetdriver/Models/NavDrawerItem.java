/*
 * A drawer entry with a title, an icon resource and one action. Each constructor sets either a
 * fragment class or a click listener and leaves the other null, and NavDrawerFragment picks the
 * action by checking the fragment first.
 */
package com.syridor.ragajetdriver.Models;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * A drawer row: choosing it either shows its fragment or runs its click listener.
 */
public class NavDrawerItem {
    private String title;
    private int icon;
    /**
     * Stored as a class rather than an instance, so each selection builds a fresh fragment.
     */
    private Class<? extends Fragment> fragment;
    private View.OnClickListener clickListener;

    public NavDrawerItem(String title, int icon, Class<? extends Fragment> fragment) {
        this.title = title;
        this.icon = icon;
        this.fragment = fragment;
    }

    public NavDrawerItem(String title, int icon, View.OnClickListener clickListener) {
        this.title = title;
        this.icon = icon;
        this.clickListener = clickListener;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public Class<? extends Fragment> getFragment() {
        return fragment;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
