/*
 * Shows one row_fan_zone row per User in the list given to the constructor. The list is kept by
 * reference, so the caller's later changes appear after a notify call.
 */
package com.melnera.dating.adapter;

import android.view.ViewGroup;

import com.melnera.dating.R;
import com.melnera.dating.adapter.viewholder.FanZoneViewHolder;
import com.melnera.dating.api.response.data.User;

import java.util.List;

import vn.app.base.adapter.AdapterWithItemClick;
import vn.app.base.util.UiUtil;

public class FanZoneAdapter extends AdapterWithItemClick<FanZoneViewHolder> {

    private List<User> userList;

    public FanZoneAdapter(List<User> list) {
        userList = list;
    }

    @Override
    public FanZoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FanZoneViewHolder(UiUtil.inflate(parent, R.layout.row_fan_zone, false));
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    @Override
    public void onBindViewHolder(FanZoneViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(userList.get(position));
    }

    /**
     * Ids follow positions, not users: inserting a user at the top shifts every later item's id by
     * one.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
