/*
 * Shows a pending trip request in a dialog so the driver can accept or decline it. tripRequest
 * must be set before the view is built, because onCreateView fills the price, distance, time and
 * address texts from it at once. Once the embedded map is ready, it marks the origin and the
 * destination and pans to the origin. Either button sends the chosen status to the server. On
 * success, the dialog clears the stored trip requests and closes, handing back the server reply
 * only when the trip was accepted.
 */
package com.syridor.ragajetdriver.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.activeandroid.query.Delete;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.syridor.ragajetdriver.DbModels.TripRequest;
import com.syridor.ragajetdriver.Enums.DriverResponseEnum;
import com.syridor.ragajetdriver.R;
import com.syridor.ragajetdriver.ServiceModels.BaseCallBack;
import com.syridor.ragajetdriver.ServiceModels.Models.SyriDorServiceManager;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.ChangeRequestStatusRequestModel;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.ChangeRequestStatusResponseModel;
import com.syridor.ragajetdriver.infrastructure.BaseDialogFragment;
import com.syridor.ragajetdriver.infrastructure.Helpers;
import com.syridor.ragajetdriver.infrastructure.RagaOnMapReady;

import retrofit2.Call;
import retrofit2.Response;

public class AcceptTripFragment extends BaseDialogFragment {

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_accept)
    Button btnAccept;
    @BindView(R.id.tx_money)
    TextView txMoney;
    @BindView(R.id.tx_distance)
    TextView txDistance;
    @BindView(R.id.tx_time)
    TextView txTime;
    @BindView(R.id.tx_start_address)
    TextView txStartAddress;
    @BindView(R.id.tx_end_address)
    TextView txEndAddress;
    /**
     * Child map fragment looked up in onCreateView; initialize also reads it, so it is only usable
     * after the view exists.
     */
    SyriDorBaseMapFragment map;
    /**
     * Source of every value shown and of the request id sent in answerClick.
     */
    TripRequest tripRequest;

    /**
     * Must be called before the dialog's view is created, since onCreateView reads this field
     * right away.
     */
    public void setTripRequest(TripRequest tripRequest) {
        this.tripRequest = tripRequest;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_trip_accept, container, false);
        ButterKnife.bind(this, v);
        map = (SyriDorBaseMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // The markers are drawn inside the ready callback because no GoogleMap object exists until
        // the map has loaded. The camera centres on the origin, not on the destination.
        map.setMapReady(new RagaOnMapReady() {
            @Override
            public void mapReady(GoogleMap googleMap) {
                MarkerOptions source = new MarkerOptions();
                MarkerOptions dest = new MarkerOptions();
                LatLng sourceLatLng = new LatLng(tripRequest.getOriginLatitude(), tripRequest.getOriginLongitude());
                source.position(sourceLatLng);
                dest.position(new LatLng(tripRequest.getDestinationLatitude(), tripRequest.getDestinationLongitude()));
                googleMap.addMarker(source);
                googleMap.addMarker(dest);
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(sourceLatLng));
            }
        });
        // Each number is converted through convertDigits and then given a Persian unit word. The
        // price is first grouped by priceFormat and only then has its digits converted.
        txTime.setText(Helpers.convertDigits(tripRequest.getDuration()) + " دقیقه");
        txDistance.setText(Helpers.convertDigits(tripRequest.getDistance()) + " کیلومتر");
        txMoney.setText(Helpers.convertDigits(Helpers.priceFormat(tripRequest.getDriverPrice())) + " ریال");
        txStartAddress.setText(tripRequest.getStartAddress());
        txEndAddress.setText(tripRequest.getEndAddress());
        return v;
    }

    /**
     * Swaps in a new trip request but redraws markers only when the map is already available; the
     * address and price texts are not refreshed here.
     */
    public void initialize(TripRequest tripRequest) {
        this.tripRequest = tripRequest;
        if (map.getGoogleMap() != null) {
            MarkerOptions source = new MarkerOptions();
            MarkerOptions dest = new MarkerOptions();
            LatLng sourceLatLng = new LatLng(tripRequest.getOriginLatitude(), tripRequest.getOriginLongitude());
            source.position(sourceLatLng);
            dest.position(new LatLng(tripRequest.getDestinationLatitude(), tripRequest.getDestinationLongitude()));
            map.getGoogleMap().addMarker(source);
            map.getGoogleMap().addMarker(dest);
            map.getGoogleMap().animateCamera(CameraUpdateFactory.newLatLng(sourceLatLng));
        }
    }

    @OnClick({R.id.btn_accept, R.id.btn_cancel})
    void answerClick(Button v) {
        final ChangeRequestStatusRequestModel model = new ChangeRequestStatusRequestModel();
        model.setRequestId(tripRequest.getRequestId());

        // The tag set on each button decides the status: tag 1 means Accepted and tag 2 means
        // Declined.
        switch (Integer.parseInt(v.getTag().toString())) {
            case 1:
                model.setStatus(DriverResponseEnum.Accepted);
                break;
            case 2:
                model.setStatus(DriverResponseEnum.Declined);
                break;
        }


        // Sent asynchronously; BaseCallBack is given the activity and delivers the reply to
        // response below.
        SyriDorServiceManager.getService(getBaseActivity()).TripsChangeRequestStatus(model).enqueue(new BaseCallBack<ChangeRequestStatusResponseModel>(getBaseActivity()) {
            @Override
            public void response(Call<ChangeRequestStatusResponseModel> call, Response<ChangeRequestStatusResponseModel> response, BaseCallBack<ChangeRequestStatusResponseModel> callBack) {
                // Acts only when the reply has no error body. It deletes every stored TripRequest
                // row, not just this one. It then dismisses with null for a decline, or with the
                // reply body for an accept, so the caller can tell the two outcomes apart.
                if (response.errorBody() == null) {
                    new Delete().from(TripRequest.class).execute();
                    if (model.getStatus() != DriverResponseEnum.Accepted) {
                        dismiss(null);
                    } else {
                        dismiss(response.body());
                    }
                }
            }
        });
    }
}
