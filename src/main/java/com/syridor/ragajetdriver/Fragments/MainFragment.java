/*
 * Shows the driver's profile totals, switches the driver between online and offline, and offers
 * the newest stored trip request for acceptance. When the view is created, a profile request fills
 * the text views, sets the toggle button's tag, and may start TripFinderService or open
 * DownloadActivity. After that, the button's tag records which action the next click performs. The
 * newest TripRequest row is looked up on view creation, on resume, on each "trip_request" local
 * broadcast while not paused, and on a show-trip click; each lookup that finds a row calls
 * showAcceptDialog. The alreadyShown flag stops a second accept dialog from opening while one is
 * up, and accepting saves a Trip, stops trip finding and moves to TripActivity.
 */
package com.syridor.ragajetdriver.Fragments;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.ronash.pushe.Pushe;

import com.activeandroid.query.Select;
import com.syridor.ragajetdriver.Activities.DownloadActivity;
import com.syridor.ragajetdriver.Activities.TripActivity;
import com.syridor.ragajetdriver.DbModels.Trip;
import com.syridor.ragajetdriver.DbModels.TripRequest;
import com.syridor.ragajetdriver.Dialogs.RagaDialog;
import com.syridor.ragajetdriver.R;
import com.syridor.ragajetdriver.ServiceModels.BaseCallBack;
import com.syridor.ragajetdriver.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.PrimaryKey;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.ProfileRequestModel;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.ChangeRequestStatusResponseModel;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.ProfileResponse;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.ToggleDriverStatusResponse;
import com.syridor.ragajetdriver.infrastructure.BaseDialogFragment;
import com.syridor.ragajetdriver.infrastructure.Helpers;
import com.syridor.ragajetdriver.infrastructure.LocationUpdatorService;
import com.syridor.ragajetdriver.infrastructure.OnDialogDismissListener;
import com.syridor.ragajetdriver.infrastructure.SettingsService;
import com.syridor.ragajetdriver.infrastructure.TripFinderService;

import retrofit2.Call;
import retrofit2.Response;

public class MainFragment extends BaseFragment {

    @BindView(R.id.tx_name)
    TextView txName;

    @BindView(R.id.tx_distance)
    TextView txDistance;

    @BindView(R.id.tx_total_payments)
    TextView txTotalPayments;

    @BindView(R.id.tx_get_payments)
    TextView txGetPayments;

    @BindView(R.id.tx_payable_price)
    TextView txPayablePrice;

    @BindView(R.id.tx_total_minutes)
    TextView txTotalMinutes;

    @BindView(R.id.btn_toggle_status)
    Button btnService;

    @BindView(R.id.btn_show_trip)
    Button btnShowTrip;

    /**
     * Set while an accept dialog is being shown. It is cleared by the dialog's dismiss listener,
     * or when building or showing the dialog throws, so later triggers do not stack a second
     * dialog.
     */
    boolean alreadyShown;

    /**
     * True between onPause and onResume. Broadcasts that arrive then are ignored, and onResume
     * repeats the lookup itself so a request received meanwhile is still offered.
     */
    boolean isPaused = false;

    @OnClick(R.id.btn_show_trip)
    void onShowTripClick() {
        // Reopens the dialog for the newest stored request. Nothing happens when the table is
        // empty or a dialog is already up.
        TripRequest tr = getTripRequest();
        if (tr != null)
            showAcceptDialog(tr);
    }

    @Override
    public void onPause() {
        super.onPause();

        isPaused = true;
    }

    @OnClick(R.id.btn_toggle_status)
    void btnServiceClick(View v) {

        // The tag names the state a click moves to. It holds "online" while the driver is offline
        // and "offline" while online, as set in the branches below and in the profile callback.
        boolean goOnline = v.getTag() == "online";

        BaseCallBack<ToggleDriverStatusResponse> callback = new BaseCallBack<ToggleDriverStatusResponse>(getBaseActivity()) {
            @Override
            public void response(Call<ToggleDriverStatusResponse> call, Response<ToggleDriverStatusResponse> response, BaseCallBack<ToggleDriverStatusResponse> callBack) {
                // Local status, button look and TripFinderService change only once the call
                // returns without an error body. Otherwise everything stays as it was, so the
                // driver can simply tap again.
                if (response.errorBody() == null) {
                    SettingsService.setOnlineStatus(getContext(), goOnline);

                    if (goOnline) {
                        // Now online, so the next click must take the driver offline.
                        btnService.setTag("offline");
                        btnService.setText("آفلاین شو !");
                        btnService.setBackgroundResource(R.drawable.red_button);

                        getBaseActivity().startService(new Intent(getContext(), TripFinderService.class));

                    } else {
                        btnService.setTag("online");
                        btnService.setBackgroundResource(R.drawable.green_button);
                        btnService.setText("آنلاین شو !");

                        getBaseActivity().stopService(new Intent(getContext(), TripFinderService.class));
                    }
                }
            }


        };
        callback.showLoading();

        // Sends the requested state wrapped in a PrimaryKey; the callback above handles the reply.
        SyriDorServiceManager.getService(getBaseActivity()).ProfileToggleDriverStatus(new PrimaryKey<>(goOnline)).enqueue(callback);
    }

    @Override
    public void onResume() {
        super.onResume();

        isPaused = false;

        // Catches requests that arrived while paused, since the broadcast receiver skips them
        // during that time.
        TripRequest tr = getTripRequest();
        if (tr != null)
            showAcceptDialog(tr);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main, container, false);

        ButterKnife.bind(this, v);

        // Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
        // as the view.
        LocalBroadcastManager.getInstance(getBaseActivity()).registerReceiver(onTripRequest, new IntentFilter("trip_request"));

        BaseCallBack<ProfileResponse> callback = new BaseCallBack<ProfileResponse>(getBaseActivity()) {
            @Override
            public void response(Call<ProfileResponse> call, Response<ProfileResponse> response, BaseCallBack<ProfileResponse> callBack) {
                if (response.errorBody() == null) {
                    ProfileResponse model = response.body();
                    // Keeps the support phone number in settings under "support_telephone".
                    SettingsService.setString(getContext(), "support_telephone", response.body().getSupportTelephone());

                    txName.setText(model.getName());
                    // The int cast truncates distance and minutes to whole numbers before
                    // conversion to Persian digits. For example, 12.9 km is shown as 12.
                    txDistance.setText("مجموع مسافت طی شده: " + Helpers.toPersianNumber((int) model.getDistance()) + "کیلومتر ");
                    txTotalMinutes.setText("مجموع زمان سفر: " + Helpers.toPersianNumber((int) model.getTotalMinutes()) + "دقیقه ");
                    txTotalPayments.setText("مجموع درآمد: " + Helpers.toPersianNumber(Helpers.priceFormat(model.getTotalPayments())) + " ریال");
                    txGetPayments.setText("پرداخت شده: " + Helpers.displayPrice(model.getGetPayments()) + " ریال");
                    txPayablePrice.setText("قابل پرداخت: " + Helpers.displayPrice(model.getPayablePrice()) + " ریال");

                    // When the server reports the driver online, the button takes its go-offline
                    // form and trip finding is started. In the else branch only the tag changes,
                    // so the button keeps the text and background it already has.
                    if (model.isOnline()) {
                        btnService.setTag("offline");
                        btnService.setText("آفلاین شو !");
                        btnService.setBackgroundResource(R.drawable.red_button);

                        getBaseActivity().startService(new Intent(getContext(), TripFinderService.class));
                    } else
                        btnService.setTag("online");

                    // A non-empty message is shown as a warning, unless it is flagged as a
                    // download. In that case DownloadActivity is opened with the given URL and
                    // this activity is finished.
                    if (!TextUtils.isEmpty(model.getMessage())) {

                        if (!model.isDownload())
                            getBaseActivity().warning(model.getMessage(), null, true);
                        else {
                            try {
                                Intent downloadActivity = new Intent(getContext(), DownloadActivity.class);
                                downloadActivity.putExtra("download_url", model.getUrl());
                                getBaseActivity().startActivity(downloadActivity);
                                getBaseActivity().finish();
                            } catch (Exception e) {

                            }
                        }

                    }
                }
            }
        };
        callback.showLoading();

        ProfileRequestModel profileRequestModel = new ProfileRequestModel();


        try {
            // Sends the installed versionName with the profile request. If the lookup fails, the
            // version stays unset and the request still goes out.
            profileRequestModel.setVersion(getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The push id is added only once the Pushe library reports it is initialised.
        if (Pushe.isPusheInitialized(getContext())) {
            profileRequestModel.setPusheId(Pushe.getPusheId(getContext()));
        }


        SyriDorServiceManager.getService(getBaseActivity()).ProfileGetProfile(profileRequestModel).enqueue(callback);


        // Asks for coarse location with request code 100, the code onRequestPermissionsResult
        // checks for.
        if (!Helpers.hasPermission(getBaseActivity(), Manifest.permission.ACCESS_COARSE_LOCATION))
            Helpers.fragmentRequestPermission(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getBaseActivity()).unregisterReceiver(onTripRequest);
    }

    private BroadcastReceiver onTripRequest = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // While paused nothing is shown; onResume re-runs the same lookup.
            if (!isPaused) {
                TripRequest tr = getTripRequest();
                if (tr != null)
                    showAcceptDialog(tr);
            }

        }
    };

    /**
     * Builds a non-cancelable RagaDialog that hosts an AcceptTripFragment for the given request.
     * The flag is set before anything is built, so a repeated call returns at once. If any step
     * throws, the flag is reset so a later trigger can try again.
     */
    private void showAcceptDialog(TripRequest request) {
        try {
            if (!this.alreadyShown) {

                this.alreadyShown = true;

                if (getBaseActivity() != null) {
                    final RagaDialog rd = new RagaDialog();
                    // Because the dialog cannot be cancelled, it closes only through
                    // AcceptTripFragment, which reports the result to the dismiss listener below.
                    rd.setCancelable(false);
                    final AcceptTripFragment acceptFragment = new AcceptTripFragment();
                    acceptFragment.setTripRequest(request);
                    rd.setIcon(R.drawable.dialog_question);
                    rd.setFragment(acceptFragment);
                    acceptFragment.setDialog(rd);

                    acceptFragment.setDismissListener(new OnDialogDismissListener() {
                        @Override
                        public void Dismiss(BaseDialogFragment fragment, RagaDialog dialog, Object data) {
                            // With a null result, only the flag and the show-trip button are
                            // reset. A non-null result is copied field by field into a new Trip
                            // row.
                            ChangeRequestStatusResponseModel model = (ChangeRequestStatusResponseModel) data;

                            alreadyShown = false;
                            btnShowTrip.setVisibility(View.GONE);

                            if (model != null) {
                                Trip t = new Trip();
                                t.setTripId(model.getTripId());
                                t.setDestinationLatitude(model.getDestinationLatitude());
                                t.setDestinationLongitude(model.getDestinationLongitude());
                                t.setOriginLatitude(model.getOriginLatitude());
                                t.setOriginLongitude(model.getOriginLongitude());
                                t.setEndAddress(model.getEndAddress());
                                t.setStartAddress(model.getStartAddress());
                                t.setDuration(model.getDuration());
                                t.setDistance(model.getDistance());
                                t.setPassengerMobile(model.getPassengerMobile());
                                t.setPassengerName(model.getPassengerName());
                                // The stored trip is marked accepted straight away.
                                t.setAccepted(true);

                                t.setSourceBuildingName(model.getSourceBuildingName());
                                t.setSourceAddress(model.getSourceAddress());
                                t.setSourceBuildingNumber(model.getSourceBuildingNumber());
                                t.setSourceUnitFloor(model.getSourceUnitFloor());

                                t.setDestinationAddress(model.getDestinationAddress());
                                t.setDestinationBuildingName(model.getDestinationBuildingName());
                                t.setDestinationBuildingNumber(model.getDestinationBuildingNumber());
                                t.setDestinationUnitFloor(model.getDestinationUnitFloor());
                                t.setPaymentType(model.getPaymentType());

                                // The trip row is saved before switching screens, because the
                                // TripActivity intent below carries no extras.
                                t.save();
                                // Stops looking for new requests once one has been accepted.
                                getBaseActivity().stopService(new Intent(getBaseActivity(), TripFinderService.class));

                                Intent tripActivity = new Intent(getContext(), TripActivity.class);
                                startActivity(tripActivity);
                                getBaseActivity().finish();
                            }

                        }
                    });

                    // An IllegalStateException here, such as showing after the activity's state is
                    // saved, lands in the catch below and clears the flag.
                    rd.show(getBaseActivity().getSupportFragmentManager(), "");
                }
            }

        } catch (IllegalStateException e) {
            this.alreadyShown = false;
        } catch (Exception e) {
            this.alreadyShown = false;
        }


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // While a request is waiting, the show-trip button is made visible so the driver can
        // reopen the dialog; the dismiss listener hides it again.
        TripRequest tr = getTripRequest();
        if (tr != null) {
            btnShowTrip.setVisibility(View.VISIBLE);
            showAcceptDialog(tr);
        }

        // Location updates start at once if the permission is already held. Otherwise they start
        // from onRequestPermissionsResult after it is granted.
        if (!Helpers.hasPermission(getBaseActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            Helpers.fragmentRequestPermission(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);

        } else
            getBaseActivity().startService(new Intent(getBaseActivity(), LocationUpdatorService.class));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 100) {
            // An empty result array, which Android returns when the request is interrupted, starts
            // nothing.
            if (grantResults.length != 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    getBaseActivity().startService(new Intent(getBaseActivity(), LocationUpdatorService.class));
            }
        }
    }

    /**
     * Returns the stored TripRequest with the highest requestId, or null when the table is empty.
     * Nothing here removes rows, so the same request is offered again until something else deletes
     * it.
     */
    private TripRequest getTripRequest() {
        return new Select().from(TripRequest.class).orderBy("requestId DESC").executeSingle();
    }


}
