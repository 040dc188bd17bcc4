/*
 * Shows one row_noti row per notification. Each holder gets the shared new-member click listener,
 * and the first row is marked through a flag passed to bind().
 */
package com.melnera.dating.adapter;

import android.view.ViewGroup;

import com.melnera.dating.R;
import com.melnera.dating.adapter.viewholder.NotificationViewHolder;
import com.melnera.dating.api.response.data.NotificationData;

import java.util.ArrayList;
import java.util.List;

import vn.app.base.adapter.AdapterWithItemClick;
import vn.app.base.util.UiUtil;

public class NotificationAdapter extends AdapterWithItemClick<NotificationViewHolder> {
    private List<NotificationData> notificationDataList = new ArrayList<>();
    /**
     * Package-private and null until setOnNewMemClick() is called; holders bound before then
     * receive null.
     */
    NotificationViewHolder.OnNewMemClick onNewMemClick;

    public void setOnNewMemClick(NotificationViewHolder.OnNewMemClick onNewMemClick) {
        this.onNewMemClick = onNewMemClick;
    }

    public NotificationAdapter(List<NotificationData> list) {
        notificationDataList = list;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationViewHolder(UiUtil.inflate(parent, R.layout.row_noti, false));
    }

    @Override
    public int getItemCount() {
        return notificationDataList.size();
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The listener is attached before binding, on every bind, so recycled holders carry the
        // current one.
        holder.setOnNewMemClick(onNewMemClick);
        // The flag is true only for position 0, the top row; after a scroll a recycled holder is
        // rebound with false.
        holder.bind(notificationDataList.get(position), position == 0);
    }
}
