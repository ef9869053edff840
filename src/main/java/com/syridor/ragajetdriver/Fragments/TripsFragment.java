/*
 * Each time its view is created, it sets up an empty trip list, shows the loading dialog and sends
 * an unfiltered trips query. When the callback's response hook runs, the returned items become the
 * list's adapter. Returning to this screen from the back stack builds the view again, so the
 * request is sent again.
 */
package com.syridor.ragajetdriver.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syridor.ragajetdriver.Models.RecyclerAdapters.TripsAdapter;
import com.syridor.ragajetdriver.R;
import com.syridor.ragajetdriver.ServiceModels.BaseCallBack;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.BaseQueryModel;
import com.syridor.ragajetdriver.ServiceModels.Models.RequestModels.TripSearchModel;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.ListResponse;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.TripViewModel;
import com.syridor.ragajetdriver.ServiceModels.Models.SyriDorServiceManager;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The driver's past requests, as trips/All lists them.
 */
public class TripsFragment extends BaseFragment {
    RecyclerView tripList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_trips, container, false);
        tripList = (RecyclerView) v.findViewById(R.id.trip_list);
        tripList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // response only hands the body's items to a new TripsAdapter, and closing the loading
        // dialog is left to BaseCallBack.
        BaseCallBack<ListResponse<TripViewModel>> callback = new BaseCallBack<ListResponse<TripViewModel>>(getBaseActivity()) {
            @Override
            public void response(Call<ListResponse<TripViewModel>> call, Response<ListResponse<TripViewModel>> response, BaseCallBack<ListResponse<TripViewModel>> callBack) {
                tripList.setAdapter(new TripsAdapter(response.body().getItems(), getBaseActivity()));
            }
        };
        // The query wraps an empty TripSearchModel as the model that BaseQueryModel carries.
        BaseQueryModel<TripSearchModel> query = new BaseQueryModel<>();
        query.setModel(new TripSearchModel());
        // The loading dialog is shown before enqueue, so it is already up even if the answer comes
        // back at once.
        callback.showLoading();
        SyriDorServiceManager.getService(getBaseActivity()).TripsAll(query).enqueue(callback);
        return v;
    }

    @Override
    public String fragmentTitle() {
        return "درخواست های گذشته";
    }
}
