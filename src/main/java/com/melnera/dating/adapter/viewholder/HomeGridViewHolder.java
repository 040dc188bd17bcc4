/*
 * Shows one user as a home grid cell and turns taps on its check, love and flag images into
 * book-date, love and report callbacks. bind stores the User it shows so the click handlers can
 * pass that object along with the adapter position. A tap before the first bind passes a null
 * user. The callback is optional and set through setUserProfileActionCallback; without one, taps
 * do nothing.
 */
package com.melnera.dating.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melnera.dating.R;
import com.melnera.dating.adapter.callback.UserProfileActionCallback;
import com.melnera.dating.api.response.data.User;
import com.melnera.dating.util.RankUtil;
import com.melnera.dating.util.UserUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

import vn.app.base.adapter.viewholder.OnClickViewHolder;
import vn.app.base.imageloader.ImageLoader;
import vn.app.base.util.DateTimeUtil;
import vn.app.base.util.StringUtil;
import vn.app.base.util.UiUtil;

public class HomeGridViewHolder extends OnClickViewHolder {
    public HomeGridViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Year-only pattern shared by all cells, so a birth time in 1988 shows as "1988".
     */
    private final static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy", Locale.US);
    public static final int LAYOUT_ID = R.layout.item_grid_home;
    @BindView(R.id.item_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.item_avatar_new_overlay)
    View vNewOverLay;
    @BindView(R.id.item_avatar_new_badge)
    ImageView ivNewBadge;
    @BindView(R.id.item_layout_button)
    LinearLayout llButton;
    @BindView(R.id.item_rank)
    ImageView ivRank;
    @BindView(R.id.item_flag)
    ImageView ivFlag;
    @BindView(R.id.item_name)
    TextView tvName;
    @BindView(R.id.item_born_year)
    TextView tvBornYear;
    @BindView(R.id.item_check)
    ImageView ivCheck;
    @BindView(R.id.item_love)
    ImageView ivLove;
    @BindView(R.id.item_gender)
    ImageView ivGender;

    /**
     * Null until set; each click handler checks it before calling.
     */
    UserProfileActionCallback userProfileActionCallback;

    /**
     * The user from the latest bind. The click handlers send this object, so every bind must
     * replace it.
     */
    private User user;

    public void setUserProfileActionCallback(UserProfileActionCallback userProfileActionCallback) {
        this.userProfileActionCallback = userProfileActionCallback;
    }

    public void bind(User user) {
        this.user = user;

        ImageLoader.loadImage(itemView.getContext(), R.drawable.bg_red, user.avatarPath, ivAvatar);

        StringUtil.displayText(user.name, tvName);
        StringUtil.displayText(DateTimeUtil.getDateDisplayFromLong(UserUtil.getUnixTimeFromString(user.dob), sDateFormat), tvBornYear);

        // Unlike the other rows, rating and gender reach these helpers without a null check.
        ivRank.setImageResource(RankUtil.getRankImage(user.rating));
        // Filled heart when the user is already liked, outline heart otherwise.
        ivLove.setImageResource(user.isLike ? R.drawable.icon_heart_filled : R.drawable.icon_heart);
        ivGender.setImageResource(UserUtil.getGenderIcon(user.gender));

        // The button row is hidden on the current user's own cell and shown on every other cell.
        if (UserUtil.checkCurrentUser(user)) {
            UiUtil.hideView(llButton, false);
        } else {
            UiUtil.showView(llButton);
        }

        // Overlay and badge both follow isNew, so a recycled cell loses them when the next user is
        // not new.
        vNewOverLay.setVisibility(user.isNew ? View.VISIBLE : View.GONE);
        ivNewBadge.setVisibility(user.isNew ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.item_check)
    public void dateWithUser() {
        if (userProfileActionCallback != null) {
            // The position is read at tap time, while user is the object stored by the last bind.
            userProfileActionCallback.onBookDate(getAdapterPosition(), user);
        }
    }

    @OnClick(R.id.item_love)
    public void loveUser() {
        if (userProfileActionCallback != null) {
            userProfileActionCallback.onLove(getAdapterPosition(), user);
        }
    }

    @OnClick(R.id.item_flag)
    public void reportUser() {
        if (userProfileActionCallback != null) {
            userProfileActionCallback.onReport(getAdapterPosition(), user);
        }
    }
}
