/*
 * Renders one notification row: the title, content and creation time, a seen state, a choice of
 * divider, and an icon for each type. Only NEW_MEM rows show the embedded user block. That block
 * is filled from notificationData.user, and a tap on it is forwarded to an optional OnNewMemClick.
 * The click handler reads the listener when tapped, so setOnNewMemClick may be called before or
 * after bind.
 */
package com.melnera.dating.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melnera.dating.R;
import com.melnera.dating.api.response.data.NotificationData;
import com.melnera.dating.api.response.data.User;
import com.melnera.dating.core.Progress;
import com.melnera.dating.util.UserUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

import vn.app.base.adapter.viewholder.OnClickViewHolder;
import vn.app.base.imageloader.ImageLoader;
import vn.app.base.util.DateTimeUtil;
import vn.app.base.util.StringUtil;
import vn.app.base.util.UiUtil;

public class NotificationViewHolder extends OnClickViewHolder {
    public static final int LAYOUT_ID = R.layout.row_noti;

    /**
     * A null listener is allowed; taps on the user block then do nothing.
     */
    public void setOnNewMemClick(OnNewMemClick mOnNewMemClick) {
        this.onNewMemClick = mOnNewMemClick;
    }

    OnNewMemClick onNewMemClick;

    /**
     * Receives the user of a NEW_MEM notification when its user block is tapped.
     */
    public interface OnNewMemClick {
        void OnNewMemClick(User user);
    }

    private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy", Locale.US);

    @BindView(R.id.txtTitle)
    TextView tvTitle;
    @BindView(R.id.txtContent)
    TextView tvContent;
    @BindView(R.id.txtTime)
    TextView tvTime;
    @BindView(R.id.seenNoti)
    ImageView ivSeenNoti;
    @BindView(R.id.noti_icon)
    ImageView ivNotiIcon;
    @BindView(R.id.layoutUser)
    RelativeLayout rlNewMem;
    @BindView(R.id.item_gender)
    ImageView ivGender;
    @BindView(R.id.txtName)
    TextView tvName;
    @BindView(R.id.item_born_year)
    TextView tvBornYear;
    @BindView(R.id.item_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.fullLine)
    View vFullLine;
    @BindView(R.id.startLine)
    View vStartLine;

    public NotificationViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(final NotificationData notificationData, boolean isAddStartLine) {
        StringUtil.displayText(notificationData.title, tvTitle);
        StringUtil.displayText(notificationData.content, tvContent);

        // createdDate is parsed by UserUtil into a long and turned into display text by
        // Progress.getDateFromMilliSeconds.
        StringUtil.displayText(Progress.getDateFromMilliSeconds(UserUtil.getUnixTimeFromString(notificationData.createdDate)), tvTime);
        // Seen rows hide the marker and get a transparent background; unseen rows show the marker
        // on a white translucent one. Both branches set the marker and the background, so a reused
        // row never keeps the previous item's state.
        if (notificationData.isSeen) {
            UiUtil.hideView(ivSeenNoti, false);
            itemView.setBackgroundResource(R.drawable.bg_transparent);
        } else {
            UiUtil.showView(ivSeenNoti);
            itemView.setBackgroundResource(R.drawable.bg_white_transparent);
        }
        // isAddStartLine picks which of the two dividers shows, and the other is hidden.
        if (isAddStartLine) {
            UiUtil.showView(vStartLine);
            UiUtil.hideView(vFullLine, false);
        } else {
            UiUtil.showView(vFullLine);
            UiUtil.hideView(vStartLine, false);
        }

        switch (notificationData.notificationType) {
            case NEW_MEM:
                ivNotiIcon.setImageResource(R.drawable.icon_noti_user);
                UiUtil.showView(rlNewMem);
                // A new listener is set on each bind, replacing the previous item's listener, so a
                // tap reports the user of the item shown now. For this type, notificationData.user
                // must be non-null, since its fields are read below.
                rlNewMem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onNewMemClick != null)
                            onNewMemClick.OnNewMemClick(notificationData.user);
                    }
                });
                ImageLoader.loadImage(itemView.getContext(), R.drawable.bg_red, notificationData.user.avatarPath, ivAvatar);
                StringUtil.displayText(notificationData.user.name, tvName);
                StringUtil.displayText(DateTimeUtil.getDateDisplayFromLong(UserUtil.getUnixTimeFromString(notificationData.user.dob), sDateFormat), tvBornYear);
                ivGender.setImageResource(UserUtil.getGenderIcon(notificationData.user.gender));
                break;

            // Types without a user block hide rlNewMem again, because a reused row may have shown
            // it for a NEW_MEM item.
            case NEWS:
                ivNotiIcon.setImageResource(R.drawable.icon_noti_star);
                UiUtil.hideView(rlNewMem, true);
                break;

            case NOTIFICATION:
                ivNotiIcon.setImageResource(R.drawable.icon_noti_bell);
                UiUtil.hideView(rlNewMem, true);
                break;
        }
    }
}
