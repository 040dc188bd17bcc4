/*
 * Shows one row_hangout row per Hangout and supports appending pages of results through addData().
 */
package com.melnera.dating.adapter;

import android.view.ViewGroup;

import com.melnera.dating.R;
import com.melnera.dating.adapter.viewholder.HangoutViewHolder;
import com.melnera.dating.api.response.data.Hangout;

import java.util.ArrayList;
import java.util.List;

import vn.app.base.adapter.AdapterWithItemClick;
import vn.app.base.util.UiUtil;

public class HangoutAdapter extends AdapterWithItemClick<HangoutViewHolder> {
    /**
     * The initial empty list is replaced by the constructor argument, so addData() appends to the
     * caller's list, which must be non-null and mutable.
     */
    private List<Hangout> hangoutList = new ArrayList<>();

    public HangoutAdapter(List<Hangout> list) {
        hangoutList = list;
    }

    /**
     * Appends to the end and refreshes every row with notifyDataSetChanged(), not just the new
     * range.
     */
    public void addData(List<Hangout> list) {
        hangoutList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public HangoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HangoutViewHolder(UiUtil.inflate(parent, R.layout.row_hangout, false));
    }

    @Override
    public int getItemCount() {
        return hangoutList.size();
    }

    @Override
    public void onBindViewHolder(HangoutViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(hangoutList.get(position));
    }
}
