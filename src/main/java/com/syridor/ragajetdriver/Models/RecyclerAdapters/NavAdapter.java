/*
 * Shows a list of NavDrawerItem objects as RecyclerView rows inflated from nav_drawer_item, each
 * with a title and an icon. The click listener is handed to each NavViewHolder only when that
 * holder is created. So setRagaClickListener must be called before rows are created, or those
 * holders stay without click handling. The item list passed to the constructor is used directly.
 * delete removes from that same list and tells the RecyclerView which row went away.
 */
package com.syridor.ragajetdriver.Models.RecyclerAdapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syridor.ragajetdriver.Models.NavDrawerItem;
import com.syridor.ragajetdriver.Models.RagaOnItemClickListener;
import com.syridor.ragajetdriver.Models.RecyclerViewHolders.NavViewHolder;
import com.syridor.ragajetdriver.R;

import java.util.List;

public class NavAdapter extends RecyclerView.Adapter<NavViewHolder> {
    private final LayoutInflater inflator;
    private Context context;
    private List<NavDrawerItem> items;
    private RagaOnItemClickListener _clickListener;


    public void setRagaClickListener(RagaOnItemClickListener clickListener) {
        _clickListener = clickListener;
    }

    public NavAdapter(Context context, List<NavDrawerItem> items) {
        this.context = context;
        this.items = items;
        inflator = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing
        // here.
        return (items == null) ? 0 : items.size();
    }

    public void delete(int position) {
        items.remove(position);
        // Notifying the removal keeps the RecyclerView's positions in step with the list; without
        // it, later binds and clicks would use stale positions.
        notifyItemRemoved(position);
    }

    @Override
    public NavViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View v = inflator.inflate(R.layout.nav_drawer_item, parent, false);
        return new NavViewHolder(v, _clickListener);

    }

    @Override
    public void onBindViewHolder(NavViewHolder holder, final int position) {
        final NavDrawerItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // getIcon supplies a drawable resource id, which is resolved through the context stored at
        // construction.
        holder.icon.setImageDrawable(ContextCompat.getDrawable(context, item.getIcon()));
    }
}
