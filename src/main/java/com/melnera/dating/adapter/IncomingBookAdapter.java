/*
 * Shows one row_new_date row per BookBean in the list given to the constructor. The list is held
 * by reference, so the caller's changes show after a notify call.
 */
package com.melnera.dating.adapter;

import android.view.ViewGroup;

import com.melnera.dating.R;
import com.melnera.dating.adapter.viewholder.IncomingBookViewHolder;
import com.melnera.dating.bean.BookBean;

import java.util.List;

import vn.app.base.adapter.AdapterWithItemClick;
import vn.app.base.util.UiUtil;

public class IncomingBookAdapter extends AdapterWithItemClick<IncomingBookViewHolder> {
    /**
     * Must be non-null; getItemCount reads its size directly.
     */
    private List<BookBean> bookBeanArrayList;

    public IncomingBookAdapter(List<BookBean> bookBeans) {
        bookBeanArrayList = bookBeans;
    }

    @Override
    public IncomingBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IncomingBookViewHolder(UiUtil.inflate(parent, R.layout.row_new_date, false));
    }

    @Override
    public void onBindViewHolder(IncomingBookViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(bookBeanArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return bookBeanArrayList.size();
    }

}
