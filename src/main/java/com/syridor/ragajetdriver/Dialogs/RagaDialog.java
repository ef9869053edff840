/*
 * A DialogFragment that, when its view is built, drops the window title, inflates dialog_raga,
 * puts the stored icon resource into dialog_icon and places the stored fragment into
 * dialog_content through the child fragment manager.
 */
package com.syridor.ragajetdriver.Dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.syridor.ragajetdriver.R;

/**
 * The app's dialog shell: an icon above a content fragment. Set both before showing.
 */
public class RagaDialog extends DialogFragment {
    private int icon;
    private Fragment fragment;

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This must run before the dialog's window gets its content, which is why it sits in
        // onCreateView rather than in a later callback.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_raga, container, false);
        ((ImageView) v.findViewById(R.id.dialog_icon)).setImageResource(icon);
        getChildFragmentManager().beginTransaction().replace(R.id.dialog_content, fragment).commit();
        return v;
    }
}
