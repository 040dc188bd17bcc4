/*
 * Shows one row_wait_date row per BookBean from the constructor's list and hands each row the
 * shared avatar click listener.
 */
package com.melnera.dating.adapter;

import android.view.ViewGroup;

import com.melnera.dating.R;
import com.melnera.dating.adapter.viewholder.WaitingBookViewHolder;
import com.melnera.dating.bean.BookBean;
import com.melnera.dating.interfaces.AvatarOnClickListener;

import java.util.List;

import vn.app.base.adapter.AdapterWithItemClick;
import vn.app.base.util.UiUtil;

public class WaitingBookAdapter extends AdapterWithItemClick<WaitingBookViewHolder> {

    private List<BookBean> bookBeanArrayList;

    /**
     * Package-private and null until setAvatarOnClickListener() is called; rows bound earlier
     * receive null.
     */
    AvatarOnClickListener avatarOnClickListener;

    public void setAvatarOnClickListener(AvatarOnClickListener avatarOnClickListener) {
        this.avatarOnClickListener = avatarOnClickListener;
    }

    public WaitingBookAdapter(List<BookBean> bookBeans) {
        bookBeanArrayList = bookBeans;
    }

    @Override
    public WaitingBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WaitingBookViewHolder(UiUtil.inflate(parent, R.layout.row_wait_date, false));
    }

    @Override
    public int getItemCount() {
        return bookBeanArrayList.size();
    }

    @Override
    public void onBindViewHolder(WaitingBookViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bind(bookBeanArrayList.get(position));
        // Attached on every bind, after the data, so recycled holders carry the current listener.
        holder.setAvatarOnClickListener(avatarOnClickListener);
    }

}
