/*
 * Shows users who liked a hangout, one item_list_hangout_like row each, and passes a shared item
 * callback to every bound row. The list can be swapped wholesale with updateList().
 */
package com.melnera.dating.adapter;

import android.view.ViewGroup;

import com.melnera.dating.R;
import com.melnera.dating.adapter.callback.HangoutLikeItemCallback;
import com.melnera.dating.adapter.viewholder.HangoutLikeListViewHolder;
import com.melnera.dating.api.response.data.User;

import java.util.List;

import vn.app.base.adapter.AdapterWithItemClick;
import vn.app.base.util.UiUtil;

public class HangoutLikeAdapter extends AdapterWithItemClick<HangoutLikeListViewHolder> {

    private List<User> userList;
    /**
     * Stays null until the setter is called; rows bound before that receive null.
     */
    private HangoutLikeItemCallback hangoutLikeItemCallback;

    public void setHangoutLikeItemCallback(HangoutLikeItemCallback hangoutLikeItemCallback) {
        this.hangoutLikeItemCallback = hangoutLikeItemCallback;
    }

    /**
     * Returns null for an index at or past the end, e.g. index 3 of a 3-item list; a negative
     * index still throws from List.get.
     */
    public User getItemData(int index) {
        if (index >= userList.size())
            return null;
        return this.userList.get(index);
    }

    public HangoutLikeAdapter(List<User> userList) {
        this.userList = userList;
    }

    public void updateList(List<User> userList) {
        // Replaces the reference rather than copying, then redraws every row.
        this.userList = userList;
        notifyDataSetChanged();
    }

    @Override
    public HangoutLikeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HangoutLikeListViewHolder(UiUtil.inflate(parent, R.layout.item_list_hangout_like, false));
    }

    @Override
    public void onBindViewHolder(HangoutLikeListViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(userList.get(position));
        // Set on every bind, so recycled holders always carry the adapter's current callback.
        holder.setHangoutLikeItemCallback(hangoutLikeItemCallback);
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }
}
