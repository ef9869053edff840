/*
 * Retrofit interface declaring the app's HTTP endpoints for accounts, drivers, location, profile
 * and trips. Each method is a POST to a path relative to the Retrofit base URL. Each returns a
 * Call, which the caller executes or enqueues, for example with a BaseCallBack subclass. @Body
 * arguments are serialized by the converter registered on the Retrofit instance.
 */
package com.syridor.ragajetdriver.ServiceModels;

import com.syridor.ragajetdriver.ServiceModels.Models.DriverRequestModel;
import com.syridor.ragajetdriver.ServiceModels.Models.DriverResponseModel;
import com.syridor.ragajetdriver.ServiceModels.Models.GetDetailRequest;
import com.syridor.ragajetdriver.ServiceModels.Models.LocationDetail;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.ActivateRequestModel;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.BaseQueryModel;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.ChangeRequestStatusRequestModel;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.LoginRequestModel;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.PrimaryKey;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.ProfileRequestModel;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.TripSearchModel;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.UpdateLocationRequestModel;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.ChangeRequestStatusResponseModel;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.ListResponse;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.LoginResponse;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.ProfileResponse;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.ToggleDriverStatusResponse;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.TripInfoResponse;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.TripRequestResponse;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.TripViewModel;
import com.syridor.ragajetdriver.ServiceModels.Models.TripProcessResponseModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PassengerService {
    @POST("account/activate")
    Call<Boolean> Activate(@Body ActivateRequestModel body);

    @POST("account/login")
    Call<LoginResponse> Login(@Body LoginRequestModel body);

    @POST("account/ResendCode")
    Call<Boolean> ResendCode();

    @POST("drivers/allByPosition")
    Call<List<DriverResponseModel>> DriversAllByPosition(@Body DriverRequestModel body);

    /**
     * A location update is answered with a ProfileResponse, not a dedicated location result.
     */
    @POST("location/UpdateLocation")
    Call<ProfileResponse> LocationUpdateLocation(@Body UpdateLocationRequestModel body);

    @POST("profile/GetProfile")
    Call<ProfileResponse> ProfileGetProfile(@Body ProfileRequestModel body);

    /**
     * The status is sent wrapped in PrimaryKey with a Boolean value.
     */
    @POST("profile/toggleDriverStatus")
    Call<ToggleDriverStatusResponse> ProfileToggleDriverStatus(@Body PrimaryKey<Boolean> body);


    @POST("trips/ChangeRequestStatus")
    Call<ChangeRequestStatusResponseModel> TripsChangeRequestStatus(@Body ChangeRequestStatusRequestModel body);

    /**
     * DestinationDone, OriginDone and TripsToggleTrip all send a string key in PrimaryKey and all
     * answer with TripProcessResponseModel.
     */
    @POST("trips/DestinationDone")
    Call<TripProcessResponseModel> DestinationDone(@Body PrimaryKey<String> body);

    @POST("trips/getDetail")
    Call<LocationDetail> TripsGetDetail(@Body GetDetailRequest body);

    @POST("trips/OriginDone")
    Call<TripProcessResponseModel> OriginDone(@Body PrimaryKey<String> body);

    /**
     * Like ResendCode, this sends no request body.
     */
    @POST("trips/tripRequest")
    Call<TripRequestResponse> TripsTripRequest();

    @POST("trips/toggleTrip")
    Call<TripProcessResponseModel> TripsToggleTrip(@Body PrimaryKey<String> body);

    /**
     * Takes a string key in PrimaryKey, like the trip step endpoints, but answers with
     * TripInfoResponse.
     */
    @POST("trips/TripInfo")
    Call<TripInfoResponse> TripsTripInfo(@Body PrimaryKey<String> body);

    /**
     * The search criteria travel inside BaseQueryModel. The answer is a ListResponse of
     * TripViewModel, the type TripsAdapter displays.
     */
    @POST("trips/All")
    Call<ListResponse<TripViewModel>> TripsAll(@Body BaseQueryModel<TripSearchModel> body);
}
