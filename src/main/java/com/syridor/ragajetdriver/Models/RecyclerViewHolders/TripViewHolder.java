/*
 * Holder for one trip row: eight IranSansTextView fields that ButterKnife fills from the annotated
 * ids. TripsAdapter then writes prices, addresses, titles, status and payment type into them.
 */
package com.syridor.ragajetdriver.Models.RecyclerViewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syridor.ragajetdriver.CustomViews.IranSansTextView;
import com.syridor.ragajetdriver.R;

public class TripViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tx_title)
    public IranSansTextView txTitle;

    @BindView(R.id.tx_start_address)
    public IranSansTextView txStartAddress;

    @BindView(R.id.tx_end_address)
    public IranSansTextView txEndAddress;

    @BindView(R.id.tx_trip_price)
    public IranSansTextView txTripPrice;

    @BindView(R.id.tx_discount_price)
    public IranSansTextView txDiscountPrice;

    @BindView(R.id.tx_passenger_price)
    public IranSansTextView txPassengerPrice;

    @BindView(R.id.tx_status)
    public IranSansTextView txStatus;

    @BindView(R.id.tx_payment_type)
    public IranSansTextView txPaymentType;

    public TripViewHolder(View v) {
        super(v);
        // bind assigns every @BindView field from v through TripViewHolder_ViewBinding; it must
        // run before TripsAdapter reads any field.
        ButterKnife.bind(this, v);
    }
}
