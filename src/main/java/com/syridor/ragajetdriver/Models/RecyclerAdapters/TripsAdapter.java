/*
 * Binds TripViewModel entries to rows inflated from recycler_trip, writing into the
 * ButterKnife-bound fields of TripViewHolder. Prices pass through Helpers.displayPrice with a
 * fixed currency suffix appended. Transfer type and payment type codes are turned into display
 * titles through their enums.
 */
package com.syridor.ragajetdriver.Models.RecyclerAdapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syridor.ragajetdriver.Enums.PaymentType;
import com.syridor.ragajetdriver.Enums.TransferType;
import com.syridor.ragajetdriver.Models.RecyclerViewHolders.TripViewHolder;
import com.syridor.ragajetdriver.R;
import com.syridor.ragajetdriver.ServiceModels.Models.ResponseModels.TripViewModel;
import com.syridor.ragajetdriver.infrastructure.BaseActivity;
import com.syridor.ragajetdriver.infrastructure.Helpers;

import java.util.List;

public class TripsAdapter extends RecyclerView.Adapter<TripViewHolder> {

    private List<TripViewModel> items;
    private BaseActivity context;

    public TripsAdapter(List<TripViewModel> items, BaseActivity context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public TripViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.recycler_trip, parent, false);
        return new TripViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TripViewHolder holder, int position) {
        final TripViewModel item = items.get(position);
        // The discount field shows the company's share of the trip price, not a computed
        // difference.
        holder.txDiscountPrice.setText(Helpers.displayPrice(item.getCompanyPorsant())+" ریال");
        // The passenger price is the trip price minus the company share; for example, a trip price
        // of 100000 with a share of 15000 shows 85000.
        holder.txPassengerPrice.setText(Helpers.displayPrice(item.getTripPrice()-item.getCompanyPorsant())+"ریال");
        holder.txTripPrice.setText(Helpers.displayPrice(item.getTripPrice())+"ریال");
        holder.txStartAddress.setText(item.getStartAddress());
        holder.txEndAddress.setText(item.getEndAddress());
        // getTransferType maps the stored code to a TransferType, whose title is what the row
        // shows.
        holder.txTitle.setText(TransferType.getTransferType(item.getTransferType()).getTitle());
        holder.txStatus.setText(item.getStatus());
        // PaymentType.getTitle turns the payment type code straight into its display text.
        holder.txPaymentType.setText(PaymentType.getTitle(item.getPaymentType()));
    }

    @Override
    public int getItemCount() {
        // Unlike NavAdapter, a null list is not treated as empty here; the list given to the
        // constructor must be non-null.
        return items.size();
    }
}
