/*
 * Holder for a row with a car title and a price text. Both views are looked up once by id, so
 * binding code can set them without searching the view tree again.
 */
package com.syridor.ragajetdriver.Models.RecyclerViewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syridor.ragajetdriver.R;

public class SuggestViewHolder extends RecyclerView.ViewHolder {
    public TextView carTitle;
    public TextView price;

    public SuggestViewHolder(View v) {
        super(v);
        carTitle = (TextView) v.findViewById(R.id.tx_car);
        price = (TextView) v.findViewById(R.id.tx_price);

    }
}
