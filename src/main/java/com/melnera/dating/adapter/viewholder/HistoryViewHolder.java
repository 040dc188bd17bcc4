/*
 * Fills one history row from a LogList entry: the related user's avatar, title, content, time and
 * a read marker. bind loads the avatar only when both the user and its path exist. If either is
 * missing, or loading throws, it sets the default avatar instead. Read and unread entries differ
 * in whether the seen marker is shown and which background the row gets.
 */
package com.melnera.dating.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melnera.dating.R;
import com.melnera.dating.api.response.data.LogList;
import com.melnera.dating.core.Progress;
import com.melnera.dating.util.UserUtil;

import vn.app.base.adapter.viewholder.OnClickViewHolder;
import vn.app.base.imageloader.ImageLoader;
import vn.app.base.util.StringUtil;
import vn.app.base.util.UiUtil;

public class HistoryViewHolder extends OnClickViewHolder {
    public HistoryViewHolder(View itemView) {
        super(itemView);
    }

    public static final int LAYOUT_ID = R.layout.row_history;

    @BindView(R.id.imgAvatar)
    ImageView ivAvatar;
    @BindView(R.id.txtTitle)
    TextView tvTitle;
    @BindView(R.id.txtContent)
    TextView tvContent;
    @BindView(R.id.txtTime)
    TextView tvTime;
    @BindView(R.id.seenHistory)
    ImageView ivSeenHistory;

    public void bind(LogList log) {
        // Checking user first avoids a null dereference when an entry has no user.
        if (log.user != null && log.user.avatarPath != null) {
            try {
                ImageLoader.loadImage(itemView.getContext(), R.mipmap.avatar, log.user.avatarPath, ivAvatar);
            } catch (Exception e) {
                ivAvatar.setImageResource(R.mipmap.avatar);
            }
        } else {
            ivAvatar.setImageResource(R.mipmap.avatar);
        }
        StringUtil.displayText(log.title, tvTitle);
        StringUtil.displayText(log.content, tvContent);
        // log.date is converted to Unix time, and Progress then formats it into the displayed
        // date.
        StringUtil.displayText(Progress.getDateFromMilliSeconds(UserUtil.getUnixTimeFromString(log.date)), tvTime);
        // Both branches set the marker and the background, so a recycled row never keeps the other
        // state.
        if (log.isRead) {
            UiUtil.hideView(ivSeenHistory, false);
            itemView.setBackgroundResource(R.drawable.bg_transparent);
        } else {
            UiUtil.showView(ivSeenHistory);
            itemView.setBackgroundResource(R.drawable.bg_white_transparent);
        }
    }
}
