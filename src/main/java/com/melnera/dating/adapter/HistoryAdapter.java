/*
 * Shows one row_history row per LogList entry from the list given to the constructor.
 */
package com.melnera.dating.adapter;

import android.view.ViewGroup;

import com.melnera.dating.R;
import com.melnera.dating.adapter.viewholder.HistoryViewHolder;
import com.melnera.dating.api.response.data.LogList;

import java.util.ArrayList;
import java.util.List;

import vn.app.base.adapter.AdapterWithItemClick;
import vn.app.base.util.UiUtil;

public class HistoryAdapter extends AdapterWithItemClick<HistoryViewHolder> {
    /**
     * The empty default is overwritten by the constructor, so the caller's list is the one read by
     * getItemCount and binding.
     */
    private List<LogList> mList = new ArrayList<>();

    public HistoryAdapter(List<LogList> list) {
        mList = list;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(UiUtil.inflate(parent, R.layout.row_history, false));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(mList.get(position));
    }

}
