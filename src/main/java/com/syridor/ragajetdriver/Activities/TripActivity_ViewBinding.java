/*
 * Binds a TripActivity's layout to the activity: the constructor looks up each view by id under a
 * root view, casts it and stores it in a field of the activity. For each of nine buttons it also
 * gives a click listener that calls the matching no-argument handler on the activity, and keeps
 * that button in a private field of its own. unbind() reverses all of it and must follow the
 * constructor exactly once: it nulls the activity's fields, removes the listeners and drops the
 * kept buttons. A second call throws.
 */
package com.syridor.ragajetdriver.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syridor.ragajetdriver.R;

/**
 * Holds the links between one TripActivity and its views from binding until unbind.
 */
public class TripActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, and that null is how a repeated unbind
   * is detected.
   */
  private TripActivity target;

  /**
   * Each button that gets a listener is kept in a field like this one, so unbind can remove that
   * listener later.
   */
  private View sourceRoadView;

  private View destinationRoadView;

  private View myLocationView;

  private View originLocationView;

  private View destLocationView;

  private View finishView;

  private View stopView;

  private View originEndView;

  private View callView;

  @UiThread
  public TripActivity_ViewBinding(TripActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripActivity_ViewBinding(final TripActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the same view object is needed both for the field
    // cast and for attaching the listener.
    View view;
    // A required lookup fails if the id is missing or the view is not a TextView, and the quoted
    // description names the field in that error.
    target.txSourceBuildingNumber = Utils.findRequiredViewAsType(source, R.id.tx_source_building_number, "field 'txSourceBuildingNumber'", TextView.class);
    target.txSourceBuildingName = Utils.findRequiredViewAsType(source, R.id.tx_source_building_name, "field 'txSourceBuildingName'", TextView.class);
    target.txSourceBuildingFloor = Utils.findRequiredViewAsType(source, R.id.tx_source_building_floor, "field 'txSourceBuildingFloor'", TextView.class);
    target.txSourceAddress = Utils.findRequiredViewAsType(source, R.id.tx_source_address, "field 'txSourceAddress'", TextView.class);
    target.txDestinationBuildingNumber = Utils.findRequiredViewAsType(source, R.id.tx_destination_building_number, "field 'txDestinationBuildingNumber'", TextView.class);
    target.txDestinationBuildingName = Utils.findRequiredViewAsType(source, R.id.tx_destination_building_name, "field 'txDestinationBuildingName'", TextView.class);
    target.txDestinationBuildingFloor = Utils.findRequiredViewAsType(source, R.id.tx_destination_building_floor, "field 'txDestinationBuildingFloor'", TextView.class);
    target.txDestinationAddress = Utils.findRequiredViewAsType(source, R.id.tx_destination_address, "field 'txDestinationAddress'", TextView.class);
    // The description names both the field and the handler, because a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.btn_source_road, "field 'btnSourceShareLocation' and method 'onSourceRoadClick'");
    target.btnSourceShareLocation = Utils.castView(view, R.id.btn_source_road, "field 'btnSourceShareLocation'", Button.class);
    sourceRoadView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap calls the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view passed in is ignored; each handler knows its own button.
        target.onSourceRoadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_destination_road, "field 'btnDestinationShareLocation' and method 'onDestinationRoadClick'");
    target.btnDestinationShareLocation = Utils.castView(view, R.id.btn_destination_road, "field 'btnDestinationShareLocation'", Button.class);
    destinationRoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDestinationRoadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_location, "field 'btnMyLocation' and method 'onMyLocationClick'");
    target.btnMyLocation = Utils.castView(view, R.id.btn_my_location, "field 'btnMyLocation'", Button.class);
    myLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_origin_location, "field 'btnOriginLocation' and method 'onOriginLocationClick'");
    target.btnOriginLocation = Utils.castView(view, R.id.btn_origin_location, "field 'btnOriginLocation'", Button.class);
    originLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOriginLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dest_location, "field 'btnDestLocation' and method 'onDestLocationClick'");
    target.btnDestLocation = Utils.castView(view, R.id.btn_dest_location, "field 'btnDestLocation'", Button.class);
    destLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDestLocationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onFinishClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onStopClick'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", Button.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_origin_end, "field 'btnOriginEnd' and method 'onOriginEndClick'");
    target.btnOriginEnd = Utils.castView(view, R.id.btn_origin_end, "field 'btnOriginEnd'", Button.class);
    originEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOriginEndClick();
      }
    });
    // These text and layout fields are read only by the activity, so no listener or kept reference
    // is needed.
    target.txPayment = Utils.findRequiredViewAsType(source, R.id.tx_payment, "field 'txPayment'", TextView.class);
    target.txDriverIncome = Utils.findRequiredViewAsType(source, R.id.tx_driver_income, "field 'txDriverIncome'", TextView.class);
    target.layoutOriginContainer = Utils.findRequiredViewAsType(source, R.id.layout_origin_container, "field 'layoutOriginContainer'", LinearLayout.class);
    target.layoutDestContainer = Utils.findRequiredViewAsType(source, R.id.layout_destination_container, "field 'layoutDestContainer'", LinearLayout.class);
    // Bound last, after the other buttons, but it follows the same find, cast, keep and listen
    // steps.
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btnCall' and method 'onCallClick'");
    target.btnCall = Utils.castView(view, R.id.btn_call, "field 'btnCall'", Button.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
  }

  /**
   * Subclasses that override this must call it, so the activity's fields and the listeners are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    TripActivity target = this.target;
    // Catches a second unbind, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so target can no longer be reached through this
    // object.
    this.target = null;

    // Dropping these references keeps the activity from holding on to views of a window that is
    // being torn down.
    target.txSourceBuildingNumber = null;
    target.txSourceBuildingName = null;
    target.txSourceBuildingFloor = null;
    target.txSourceAddress = null;
    target.txDestinationBuildingNumber = null;
    target.txDestinationBuildingName = null;
    target.txDestinationBuildingFloor = null;
    target.txDestinationAddress = null;
    target.btnSourceShareLocation = null;
    target.btnDestinationShareLocation = null;
    target.btnMyLocation = null;
    target.btnOriginLocation = null;
    target.btnDestLocation = null;
    target.btnFinish = null;
    target.btnStop = null;
    target.btnOriginEnd = null;
    target.txPayment = null;
    target.txDriverIncome = null;
    target.layoutOriginContainer = null;
    target.layoutDestContainer = null;
    target.btnCall = null;

    // Removing each listener drops the anonymous class that holds the activity, so a button that
    // is still alive no longer keeps the activity in memory.
    sourceRoadView.setOnClickListener(null);
    sourceRoadView = null;
    destinationRoadView.setOnClickListener(null);
    destinationRoadView = null;
    myLocationView.setOnClickListener(null);
    myLocationView = null;
    originLocationView.setOnClickListener(null);
    originLocationView = null;
    destLocationView.setOnClickListener(null);
    destLocationView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    stopView.setOnClickListener(null);
    stopView = null;
    originEndView.setOnClickListener(null);
    originEndView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
