/*
 * Shows the driver's current trip. It loads the newest Trip row from the local database, fills the
 * origin and destination address panels, and marks both points on the map once the map is ready.
 * Buttons dial the passenger, open geo URIs for navigation, move the camera, and send origin-done,
 * toggle and destination-done requests. Each success handler flips a saved flag on the trip
 * (originDone, stopped, done) and updates the visible panels to match. Local broadcasts keep the
 * screen current: location updates move the driver marker, trip updates reload the row and refresh
 * the payment text or handle a cancellation, and a trip deletion returns to HomeActivity.
 * TripDataService runs while the screen is open and is stopped before each switch to HomeActivity.
 */
package com.syridor.ragajetdriver.Activities;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Select;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.syridor.ragajetdriver.DbModels.Trip;
import com.syridor.ragajetdriver.Enums.PaymentType;
import com.syridor.ragajetdriver.Fragments.SyriDorBaseMapFragment;
import com.syridor.ragajetdriver.Models.RagaLatLng;
import com.syridor.ragajetdriver.R;
import com.syridor.ragajetdriver.ServiceModels.BaseCallBack;
import com.syridor.ragajetdriver.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.PrimaryKey;
import com.syridor.ragajetdriver.ServiceModels.Models.TripProcessResponseModel;
import com.syridor.ragajetdriver.infrastructure.BaseActivity;
import com.syridor.ragajetdriver.infrastructure.Caches;
import com.syridor.ragajetdriver.infrastructure.Helpers;
import com.syridor.ragajetdriver.infrastructure.LocationUpdatorService;
import com.syridor.ragajetdriver.infrastructure.RagaOnMapReady;
import com.syridor.ragajetdriver.infrastructure.SettingsService;
import com.syridor.ragajetdriver.infrastructure.TripDataService;

import retrofit2.Call;
import retrofit2.Response;

public class TripActivity extends BaseActivity {

    @BindView(R.id.btn_dest_location)
    Button btnDestLocation;
    @BindView(R.id.btn_origin_location)
    Button btnOriginLocation;
    @BindView(R.id.btn_my_location)
    Button btnMyLocation;
    @BindView(R.id.btn_source_road)
    Button btnSourceShareLocation;
    @BindView(R.id.btn_destination_road)
    Button btnDestinationShareLocation;
    @BindView(R.id.btn_call)
    Button btnCall;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.btn_stop)
    Button btnStop;
    @BindView(R.id.btn_origin_end)
    Button btnOriginEnd;
    @BindView(R.id.tx_source_address)
    TextView txSourceAddress;
    @BindView(R.id.tx_source_building_name)
    TextView txSourceBuildingName;
    @BindView(R.id.tx_source_building_number)
    TextView txSourceBuildingNumber;
    @BindView(R.id.tx_source_building_floor)
    TextView txSourceBuildingFloor;
    @BindView(R.id.tx_destination_address)
    TextView txDestinationAddress;
    @BindView(R.id.tx_destination_building_name)
    TextView txDestinationBuildingName;
    @BindView(R.id.tx_destination_building_number)
    TextView txDestinationBuildingNumber;
    @BindView(R.id.tx_destination_building_floor)
    TextView txDestinationBuildingFloor;
    @BindView(R.id.tx_payment)
    TextView txPayment;
    @BindView(R.id.tx_driver_income)
    TextView txDriverIncome;
    @BindView(R.id.layout_origin_container)
    LinearLayout layoutOriginContainer;
    @BindView(R.id.layout_destination_container)
    LinearLayout layoutDestContainer;
    /**
     * Fetched from the layout in onCreate rather than bound by ButterKnife. Its Google map is null
     * until the map is ready, which the my-location button and the location receiver both check.
     */
    SyriDorBaseMapFragment map;

    /**
     * Holds the newest Trip row and is replaced on each trip_updated broadcast. The button
     * callbacks read this field when their response arrives, so they change and save whichever
     * copy is current then.
     */
    Trip trip;
    /**
     * The one driver-position marker. Both the my-location button and the location receiver remove
     * it before adding a new one, so at most one such marker is on the map.
     */
    Marker myLocationMarker;
    /**
     * Set only inside the map-ready callback. Until the map has loaded they stay null, and the
     * origin and destination camera buttons do nothing.
     */
    LatLng originLatLng, destLatLng;

    @OnClick(R.id.btn_call)
    void onCallClick() {

        // A null or empty mobile number makes the button do nothing.
        String telephone = trip.getPassengerMobile();

        if (!TextUtils.isEmpty(telephone)) {

            // ACTION_DIAL only opens the dialer with the number filled in, so it needs no call
            // permission.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + telephone));

            // Without a matching app, startActivity would throw ActivityNotFoundException; this
            // check shows a warning instead.
            if (intent.resolveActivity(getPackageManager()) != null)
                startActivity(intent);
            else
                warning("امکان تماس تلفنی نمی باشد.", null, true);
        }
    }

    @OnClick(R.id.btn_source_road)
    void onSourceRoadClick() {
        // The same coordinates serve as both the centre and the query, so a maps app drops a pin
        // there. For example, an origin of 35.7, 51.4 gives geo:35.7,51.4?q=35.7,51.4.
        String uri = "geo:" + trip.originLatitude + "," + trip.originLongitude + "?q=" + trip.originLatitude + "," + trip.originLongitude;
        startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(uri)));
    }

    @OnClick(R.id.btn_destination_road)
    void onDestinationRoadClick() {
        // Same URI form as the origin button, built from the destination fields.
        String uri = "geo:" + trip.destinationLatitude + "," + trip.destinationLongitude + "?q=" + trip.destinationLatitude + "," + trip.destinationLongitude;
        startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(uri)));
    }

    @OnClick(R.id.btn_finish)
    void onFinishClick() {
        BaseCallBack<TripProcessResponseModel> callback = new BaseCallBack<TripProcessResponseModel>(this) {
            @Override
            public void response(Call<TripProcessResponseModel> call, Response<TripProcessResponseModel> response, BaseCallBack<TripProcessResponseModel> baseCallBack) {
                // Nothing happens unless the response has no error body and the server reports
                // isDone. In that case the trip is marked done and saved before the service stops
                // and the screen is replaced by HomeActivity.
                if (response.errorBody() == null)
                    if (response.body().isDone()) {
                        trip.setDone(true);
                        trip.save();
                        stopService(new Intent(getBaseContext(), TripDataService.class));
                        Intent intent = new Intent(getBaseContext(), HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
            }
        };
        // The loading indicator is shown before the asynchronous request is queued. The response
        // method runs later, when the reply arrives.
        callback.showLoading();
        // The request carries only the trip id, wrapped in PrimaryKey.
        SyriDorServiceManager.getService(this).DestinationDone(new PrimaryKey<>(trip.getTripId())).enqueue(callback);

    }


    @OnClick(R.id.btn_origin_end)
    void onOriginEndClick() {
        BaseCallBack<TripProcessResponseModel> callback = new BaseCallBack<TripProcessResponseModel>(this) {
            @Override
            public void response(Call<TripProcessResponseModel> call, Response<TripProcessResponseModel> response, BaseCallBack<TripProcessResponseModel> baseCallBack) {
                // Same success rule as the finish button. On any other reply the origin panel
                // stays on screen and originDone stays false.
                if (response.errorBody() == null) {
                    if (response.body().isDone()) {
                        trip.setOriginDone(true);
                        trip.save();
                        // The layouts switch to the destination panel only once the server
                        // confirms the origin, as the saved flag does.
                        layoutDestContainer.setVisibility(View.VISIBLE);
                        layoutOriginContainer.setVisibility(View.GONE);
                    }

                }
            }
        };
        callback.showLoading();
        SyriDorServiceManager.getService(this).OriginDone(new PrimaryKey<>(trip.getTripId())).enqueue(callback);
    }


    @OnClick(R.id.btn_stop)
    void onStopClick() {
        BaseCallBack<TripProcessResponseModel> callback = new BaseCallBack<TripProcessResponseModel>(this) {
            @Override
            public void response(Call<TripProcessResponseModel> call, Response<TripProcessResponseModel> response, BaseCallBack<TripProcessResponseModel> baseCallBack) {
                if (response.errorBody() == null)
                    if (response.body().isDone()) {
                        // Labels are chosen from the flag before it flips. A trip that was stopped
                        // gets the label and visible finish button that onCreate uses for a
                        // running trip, and a running trip gets the other label with finish
                        // hidden.
                        if (trip.stopped) {
                            btnStop.setText("توقف");
                            btnFinish.setVisibility(View.VISIBLE);
                        } else {
                            btnStop.setText("آغاز سفر");
                            btnFinish.setVisibility(View.GONE);
                        }
                        // The flag is flipped and saved only after the server confirms, so the
                        // saved row, the labels and what onCreate restores stay in step.
                        trip.stopped = !trip.stopped;
                        trip.save();
                    }
            }
        };
        callback.showLoading();
        SyriDorServiceManager.getService(this).TripsToggleTrip(new PrimaryKey<>(trip.getTripId())).enqueue(callback);
    }

    @OnClick(R.id.btn_dest_location)
    void onDestLocationClick() {
        // Centres on the destination at zoom 16.
        if (destLatLng != null)
            map.getGoogleMap().animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(destLatLng, 16.0f)));
    }

    @OnClick(R.id.btn_origin_location)
    void onOriginLocationClick() {
        if (originLatLng != null)
            map.getGoogleMap().animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(originLatLng, 16.0f)));
    }

    @OnClick(R.id.btn_my_location)
    void onMyLocationClick() {

        RagaLatLng currentLocation = SettingsService.getCurrentLocation(this);
        // Returns quietly when no location has been stored yet or the map is not ready.
        if (currentLocation == null || map == null || map.getGoogleMap() == null)
            return;

        LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

        if (myLocationMarker != null)
            myLocationMarker.remove();

        MarkerOptions opt = new MarkerOptions();
        opt.icon(Caches.getBitmapDescriptor(R.drawable.driver_location));
        opt.position(latLng);
        myLocationMarker = map.getGoogleMap().addMarker(opt);
        // Unlike the location receiver, which only pans, this also sets zoom 16.
        map.getGoogleMap().animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(latLng, 16.0f)));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip);
        ButterKnife.bind(this);

        // The cast requires the R.id.map fragment in activity_trip to be a SyriDorBaseMapFragment.
        map = (SyriDorBaseMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);


        // Takes the row with the highest Id as the current trip. The lines below require such a
        // row to exist.
        trip = new Select().from(Trip.class).orderBy("Id DESC").executeSingle();
        txSourceAddress.setText("آدرس: " + trip.getSourceAddress());
        txSourceBuildingFloor.setText("واحد/طبقه: " + trip.getSourceUnitFloor());
        txSourceBuildingName.setText("نام ساختمان: " + trip.getSourceBuildingName());
        txSourceBuildingNumber.setText("پلاک ساختمان: " + trip.getSourceBuildingNumber());

        txDestinationAddress.setText("آدرس: " + trip.getDestinationAddress());
        txDestinationBuildingFloor.setText("واحد/طبقه: " + trip.getDestinationUnitFloor());
        txDestinationBuildingName.setText("نام ساختمان: " + trip.getDestinationBuildingName());
        txDestinationBuildingNumber.setText("پلاک ساختمان: " + trip.getDestinationBuildingNumber());

        // Restores the panels from the saved flags, so a recreated screen matches the trip's
        // progress. Once the origin is confirmed the destination panel shows, and the stop label
        // and finish button follow the stopped flag.
        if (trip.originDone) {
            layoutOriginContainer.setVisibility(View.GONE);
            layoutDestContainer.setVisibility(View.VISIBLE);
            if (!trip.stopped) {
                btnStop.setText("توقف");
                btnFinish.setVisibility(View.VISIBLE);
            } else {
                btnStop.setText("آغاز سفر");
                btnFinish.setVisibility(View.GONE);
            }
        } else {
            layoutOriginContainer.setVisibility(View.VISIBLE);
            layoutDestContainer.setVisibility(View.GONE);
        }

        // Markers are added in the ready callback because the Google map does not exist before
        // then. This callback is also the only place originLatLng and destLatLng are set.
        map.setMapReady(new RagaOnMapReady() {
            @Override
            public void mapReady(GoogleMap map) {
                MarkerOptions opt = new MarkerOptions();
                originLatLng = new LatLng(trip.getOriginLatitude(), trip.getOriginLongitude());
                opt.position(originLatLng);
                opt.icon(Caches.getBitmapDescriptor(R.drawable.origin));
                map.addMarker(opt);

                opt = new MarkerOptions();
                destLatLng = new LatLng(trip.getDestinationLatitude(), trip.getDestinationLongitude());
                opt.position(destLatLng);
                opt.icon(Caches.getBitmapDescriptor(R.drawable.dest));
                map.addMarker(opt);
            }
        });


        // If coarse-location permission is already held, the location service starts at once.
        // Otherwise the permission is requested with code 100, and onRequestPermissionsResult
        // starts the service if it is granted.
        if (!Helpers.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

            Helpers.activityRequestPermission(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        } else
            startService(new Intent(this, LocationUpdatorService.class));

        // LocalBroadcastManager.getInstance returns one shared manager whichever context is
        // passed. onDestroy unregisters each receiver with the same context it was registered with
        // here.
        LocalBroadcastManager.getInstance(this).registerReceiver(locationUpdated, new IntentFilter("location_updated"));

        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(tripUpdatedReceiver, new IntentFilter("trip_updated"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(tripDeletedReceiver, new IntentFilter("trip_deleted"));

        // TripDataService is started only after all three receivers are registered.
        startService(new Intent(getBaseContext(), TripDataService.class));
    }

    /**
     * Expects a "location" extra holding a RagaLatLng as JSON. The old marker is removed before
     * the extra is checked, so an empty extra clears the driver marker without adding a new one.
     * A location that comes before the map is ready is not shown.
     */
    BroadcastReceiver locationUpdated = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (myLocationMarker != null)
                myLocationMarker.remove();

            String location = intent.getStringExtra("location");
            if (!TextUtils.isEmpty(location) && map.getGoogleMap() != null) {
                Gson g = new Gson();
                RagaLatLng objLocation = g.fromJson(location, RagaLatLng.class);

                MarkerOptions opt = new MarkerOptions();
                opt.icon(Caches.getBitmapDescriptor(R.drawable.driver_location));
                LatLng latLng = new LatLng(objLocation.getLatitude(), objLocation.getLongitude());
                opt.position(latLng);

                myLocationMarker = map.getGoogleMap().addMarker(opt);

                map.getGoogleMap().animateCamera(CameraUpdateFactory.newLatLng(latLng));

            }

        }
    };

    /**
     * Reloads the newest Trip row into the field, so later button callbacks act on the fresh copy.
     */
    BroadcastReceiver tripUpdatedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            trip = new Select().from(Trip.class).orderBy("Id DESC").executeSingle();

            // On a cancellation the service stops at once, but leaving the screen waits for the
            // warning's click handler. The payment lines below still run in the meantime.
            if (trip.canceled) {
                stopService(new Intent(getBaseContext(), TripDataService.class));
                warning("سفر توسط مسافر کنسل شد.", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getBaseContext(), HomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, false);
            }

            // A cash trip shows the passenger price for the driver to collect. Any other type
            // shows a fixed already-paid message.
            if (trip.getPaymentType() == PaymentType.Cash.getValue())
                txPayment.setText("مبلغ " + Helpers.toPersianNumber(Helpers.priceFormat(trip.getPassengerPrice())) + " ریال از مسافر دریافت نمایید.");
            else
                txPayment.setText("هزینه سفر پرداخت شده است.");
            // The driver's income is shown for every payment type, formatted with priceFormat and
            // then converted to Persian digits.
            txDriverIncome.setText("درآمد شما: " + Helpers.toPersianNumber(Helpers.priceFormat(trip.getDriverPrice())) + " ریال");

        }
    };

    /**
     * Leaves the screen the same way a finished trip does, but without changing or saving the trip
     * row.
     */
    BroadcastReceiver tripDeletedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopService(new Intent(getBaseContext(), TripDataService.class));
            Intent startIntent = new Intent(getBaseContext(), HomeActivity.class);
            startActivity(startIntent);
            finish();
        }
    };

    /**
     * Only unregisters the three receivers and leaves the services as they are.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationUpdated);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(tripUpdatedReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(tripDeletedReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only code 100, the location request made in onCreate, is handled. A denial or an empty
        // result, such as a dismissed dialog, leaves the location service unstarted.
        if (requestCode == 100) {
            if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                startService(new Intent(this, LocationUpdatorService.class));
        }

    }
}
