/*
 * Shows one row_sent_date row per BookBean from the constructor's list, held by reference; the
 * list must be non-null since its size is read directly.
 */
package com.melnera.dating.adapter;

import android.view.ViewGroup;

import com.melnera.dating.R;
import com.melnera.dating.adapter.viewholder.PendingBookViewHolder;
import com.melnera.dating.bean.BookBean;

import java.util.List;

import vn.app.base.adapter.AdapterWithItemClick;
import vn.app.base.util.UiUtil;

public class PendingBookAdapter extends AdapterWithItemClick<PendingBookViewHolder> {
    private List<BookBean> bookBeanArrayList;

    public PendingBookAdapter(List<BookBean> bookBeans) {
        bookBeanArrayList = bookBeans;
    }

    @Override
    public PendingBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PendingBookViewHolder(UiUtil.inflate(parent, R.layout.row_sent_date, false));
    }

    @Override
    public void onBindViewHolder(PendingBookViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(bookBeanArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return bookBeanArrayList.size();
    }
}
