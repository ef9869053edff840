/*
 * Attaches MainFragment's views and click handlers to a given root view, and undoes this on
 * unbind. The constructor looks up each required view by id, casts it to the field's type, and
 * fails if the view is absent. It also wires the two buttons to debounced listeners that call the
 * fragment's handlers. The two clickable views are kept so that unbind can detach their listeners.
 */
package com.syridor.ragajetdriver.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syridor.ragajetdriver.R;

public class MainFragment_ViewBinding implements Unbinder {
    private MainFragment target;

    private View showTripView;
    private View toggleStatusView;

    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        View view;
        target.txName = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'txName'", TextView.class);
        target.txDistance = Utils.findRequiredViewAsType(source, R.id.tx_distance, "field 'txDistance'", TextView.class);
        target.txTotalPayments = Utils.findRequiredViewAsType(source, R.id.tx_total_payments, "field 'txTotalPayments'", TextView.class);
        target.txGetPayments = Utils.findRequiredViewAsType(source, R.id.tx_get_payments, "field 'txGetPayments'", TextView.class);
        target.txPayablePrice = Utils.findRequiredViewAsType(source, R.id.tx_payable_price, "field 'txPayablePrice'", TextView.class);
        target.txTotalMinutes = Utils.findRequiredViewAsType(source, R.id.tx_total_minutes, "field 'txTotalMinutes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_toggle_status, "field 'btnService' and method 'btnServiceClick'");
        target.btnService = Utils.castView(view, R.id.btn_toggle_status, "field 'btnService'", Button.class);
        toggleStatusView = view;
        // The clicked view is passed on, because btnServiceClick reads its tag to decide the
        // direction of the toggle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnServiceClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_show_trip, "field 'btnShowTrip' and method 'onShowTripClick'");
        target.btnShowTrip = Utils.castView(view, R.id.btn_show_trip, "field 'btnShowTrip'", Button.class);
        showTripView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShowTripClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to views that are about to be
        // destroyed.
        target.txName = null;
        target.txDistance = null;
        target.txTotalPayments = null;
        target.txGetPayments = null;
        target.txPayablePrice = null;
        target.txTotalMinutes = null;
        target.btnService = null;
        target.btnShowTrip = null;

        // The listeners are detached so the old views can no longer call back into the fragment.
        toggleStatusView.setOnClickListener(null);
        toggleStatusView = null;
        showTripView.setOnClickListener(null);
        showTripView = null;
    }
}
