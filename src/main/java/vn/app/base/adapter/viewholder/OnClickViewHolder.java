package vn.app.base.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Binds the holder's ButterKnife views and clicks on creation.
 */
public class OnClickViewHolder extends RecyclerView.ViewHolder {

    public OnClickViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
