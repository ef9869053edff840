/*
 * Binds AcceptTripFragment's buttons and text views to the fragment's fields and routes clicks on
 * both buttons to answerClick. The constructor looks up each view in the inflated layout and
 * stores the two clickable views. unbind later clears those fields and listeners, and it may run
 * only once per binding.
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

public class AcceptTripFragment_ViewBinding implements Unbinder {
  private AcceptTripFragment target;

  /**
   * Kept so unbind can detach the click listener from the cancel button.
   */
  private View cancelView;

  private View acceptView;

  @UiThread
  public AcceptTripFragment_ViewBinding(final AcceptTripFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'answerClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not send two status
    // requests. The clicked view is cast to Button before it reaches answerClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answerClick(Utils.<Button>castParam(p0, "doClick", 0, "answerClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'answerClick'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answerClick(Utils.<Button>castParam(p0, "doClick", 0, "answerClick", 0, Button.class));
      }
    });
    // The text views need no listener, so they are found and cast in one step.
    target.txMoney = Utils.findRequiredViewAsType(source, R.id.tx_money, "field 'txMoney'", TextView.class);
    target.txDistance = Utils.findRequiredViewAsType(source, R.id.tx_distance, "field 'txDistance'", TextView.class);
    target.txTime = Utils.findRequiredViewAsType(source, R.id.tx_time, "field 'txTime'", TextView.class);
    target.txStartAddress = Utils.findRequiredViewAsType(source, R.id.tx_start_address, "field 'txStartAddress'", TextView.class);
    target.txEndAddress = Utils.findRequiredViewAsType(source, R.id.tx_end_address, "field 'txEndAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcceptTripFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnAccept = null;
    target.txMoney = null;
    target.txDistance = null;
    target.txTime = null;
    target.txStartAddress = null;
    target.txEndAddress = null;

    // Removing the listeners stops a late click from calling into a fragment whose fields are now
    // null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
  }
}
