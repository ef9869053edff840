/*
 * Holds the title and icon views of one navigation row. When a listener is given, it forwards each
 * row click together with the holder's current position.
 */
package com.syridor.ragajetdriver.Models.RecyclerViewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syridor.ragajetdriver.Models.RagaOnItemClickListener;
import com.syridor.ragajetdriver.R;

public class NavViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView icon;

    public NavViewHolder(View itemView, final RagaOnItemClickListener listener) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.nav_title);
        icon = (ImageView) itemView.findViewById(R.id.nav_icon);

        // With a null listener no click handler is set, so the row does not report clicks.
        if (listener != null) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so it reflects removals made after
                    // binding. RecyclerView returns NO_POSITION (-1) while the holder is not tied
                    // to an adapter position.
                    int position = getAdapterPosition();
                    listener.onClick(view, position);
                }
            });
        }

    }
}
