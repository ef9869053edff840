/*
 * Fills each TripViewHolder text field by looking up its id in the row view, and clears the fields
 * again on unbind. findRequiredViewAsType throws if a view is missing or of another type. Its
 * message then names the field given in the description string. unbind nulls all eight fields and
 * the stored target. A second unbind therefore finds no target and throws.
 */
package com.syridor.ragajetdriver.Models.RecyclerViewHolders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syridor.ragajetdriver.CustomViews.IranSansTextView;
import com.syridor.ragajetdriver.R;

public class TripViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  private TripViewHolder target;

  @UiThread
  public TripViewHolder_ViewBinding(TripViewHolder target, View source) {
    this.target = target;

    // The "field 'txTitle'" text is used only to name the field in the exception raised when the
    // id is absent or has the wrong type.
    target.txTitle = Utils.findRequiredViewAsType(source, R.id.tx_title, "field 'txTitle'", IranSansTextView.class);
    target.txStartAddress = Utils.findRequiredViewAsType(source, R.id.tx_start_address, "field 'txStartAddress'", IranSansTextView.class);
    target.txEndAddress = Utils.findRequiredViewAsType(source, R.id.tx_end_address, "field 'txEndAddress'", IranSansTextView.class);
    target.txTripPrice = Utils.findRequiredViewAsType(source, R.id.tx_trip_price, "field 'txTripPrice'", IranSansTextView.class);
    target.txDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tx_discount_price, "field 'txDiscountPrice'", IranSansTextView.class);
    target.txPassengerPrice = Utils.findRequiredViewAsType(source, R.id.tx_passenger_price, "field 'txPassengerPrice'", IranSansTextView.class);
    target.txStatus = Utils.findRequiredViewAsType(source, R.id.tx_status, "field 'txStatus'", IranSansTextView.class);
    target.txPaymentType = Utils.findRequiredViewAsType(source, R.id.tx_payment_type, "field 'txPaymentType'", IranSansTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripViewHolder target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind hits the guard
    // above.
    this.target = null;

    target.txTitle = null;
    target.txStartAddress = null;
    target.txEndAddress = null;
    target.txTripPrice = null;
    target.txDiscountPrice = null;
    target.txPassengerPrice = null;
    target.txStatus = null;
    target.txPaymentType = null;
  }
}
