/*
 * Binds DownloadFragment's progress view from a given root. The constructor looks up the required
 * progress id as an ArcProgress and stores it on the fragment, and unbind nulls the field and
 * forgets the target.
 */
package com.syridor.ragajetdriver.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.syridor.ragajetdriver.R;

/**
 * Fills DownloadFragment's progress arc. unbind clears it.
 */
public class DownloadFragment_ViewBinding implements Unbinder {
    private DownloadFragment target;

    @UiThread
    public DownloadFragment_ViewBinding(DownloadFragment target, View source) {
        this.target = target;

        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ArcProgress.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownloadFragment target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progress = null;
    }
}
