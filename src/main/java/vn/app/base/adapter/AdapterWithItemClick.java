/*
 * RecyclerView adapter base that wires a row tap to one shared OnRecyclerViewItemClick listener.
 */
package vn.app.base.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import vn.app.base.adapter.viewholder.OnClickViewHolder;
import vn.app.base.callback.OnRecyclerViewItemClick;

/**
 * A tap on a row calls onItemClick(view, position) of the listener set here; subclasses call
 * super.onBindViewHolder.
 */
public abstract class AdapterWithItemClick<VH extends OnClickViewHolder> extends RecyclerView.Adapter<VH> {
    private OnRecyclerViewItemClick onRecyclerViewItemClick;

    public void setOnRecyclerViewItemClick(OnRecyclerViewItemClick onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // The click listener is replaced on every bind, so a recycled row reports the position of
        // its latest bind. A tap with no listener set does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewItemClick != null) {
                    onRecyclerViewItemClick.onItemClick(v, position);
                }
            }
        });
    }
}
