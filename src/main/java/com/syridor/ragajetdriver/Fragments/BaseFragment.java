package com.syridor.ragajetdriver.Fragments;

import android.support.v4.app.Fragment;

import com.syridor.ragajetdriver.infrastructure.BaseActivity;

public class BaseFragment extends Fragment {
    /**
     * The hosting activity must be a BaseActivity. This returns null while detached.
     */
    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * The toolbar title while this fragment is the current screen.
     */
    public String fragmentTitle() {
        return "راگاجت";
    }
}
