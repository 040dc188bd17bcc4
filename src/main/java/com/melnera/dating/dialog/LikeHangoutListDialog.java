/*
 * Full-screen dialog that lists users in a RecyclerView through HangoutLikeAdapter and forwards
 * two per-row actions to a HangoutLikeListAction. setUserData installs the adapter and registers
 * this dialog as both its book callback and its row click listener, which turn an adapter position
 * into a User. The cancel text closes the dialog, and the show and dismiss wrappers skip calls
 * that match the current state.
 */
package com.melnera.dating.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melnera.dating.R;
import com.melnera.dating.adapter.HangoutLikeAdapter;
import com.melnera.dating.adapter.callback.HangoutLikeItemCallback;
import com.melnera.dating.api.response.data.User;

import java.util.List;

import vn.app.base.callback.OnRecyclerViewItemClick;

public class LikeHangoutListDialog extends Dialog implements HangoutLikeItemCallback, OnRecyclerViewItemClick {

    RecyclerView rvList;
    private TextView tvCancel;

    HangoutLikeAdapter hangoutLikeAdapter;

    /**
     * Receiver for row actions; while it is null, book and row taps do nothing.
     */
    HangoutLikeListAction hangoutLikeListAction;

    public void setHangoutLikeListAction(HangoutLikeListAction hangoutLikeListAction) {
        this.hangoutLikeListAction = hangoutLikeListAction;
    }

    public LikeHangoutListDialog(Context context) {
        super(context, R.style.AppTheme_NoActionBar);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_like_hangout_list);
        Window window = getWindow();
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setLayout(width, height);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(0));
        initView();
    }

    private void initView() {
        rvList = (RecyclerView) findViewById(R.id.recycerList);
        tvCancel = (TextView) findViewById(R.id.hangoutlikeList_cancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialogChecked();
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Creates a fresh adapter on each call, replacing any earlier list; rows can send callbacks
     * only after this has run.
     */
    public void setUserData(List<User> userList) {
        hangoutLikeAdapter = new HangoutLikeAdapter(userList);
        hangoutLikeAdapter.setHangoutLikeItemCallback(this);
        hangoutLikeAdapter.setOnRecyclerViewItemClick(this);
        rvList.setAdapter(hangoutLikeAdapter);
    }

    /**
     * Dismisses only when showing; any exception from the check or the dismiss is printed and
     * swallowed so the caller carries on.
     */
    public void dismissDialogChecked() {
        try {
            if(isShowing())
                dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only when hidden, so a repeated call while visible does nothing; exceptions are
     * printed and swallowed.
     */
    public void showDialogChecked() {
        try {
            if (!isShowing()) show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBook(int position) {
        // The position is looked up in the current adapter, so it refers to the list last passed
        // to setUserData.
        if(hangoutLikeListAction != null) hangoutLikeListAction.onBook(hangoutLikeAdapter.getItemData(position));
    }

    @Override
    public void onItemClick(View v, int position) {
        // A tap on the row itself goes to onInfo, while the book action goes to onBook.
        if(hangoutLikeListAction != null) hangoutLikeListAction.onInfo(hangoutLikeAdapter.getItemData(position));
    }

    public interface HangoutLikeListAction {
        void onBook(User userData);
        void onInfo(User userData);
    }
}
