/*
 * Shows one user in the hangout-like list and forwards taps on its book button. bind writes the
 * avatar, name, birth year, rank, gender and city, and hides the book button for the current user.
 * bookUser hands the row's adapter position to the callback set through
 * setHangoutLikeItemCallback. The callback may be set before or after bind, and while it is unset
 * a tap does nothing.
 */
package com.melnera.dating.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melnera.dating.R;
import com.melnera.dating.adapter.callback.HangoutLikeItemCallback;
import com.melnera.dating.api.response.data.User;
import com.melnera.dating.util.RankUtil;
import com.melnera.dating.util.UserUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

import vn.app.base.adapter.viewholder.OnClickViewHolder;
import vn.app.base.imageloader.ImageLoader;
import vn.app.base.util.DateTimeUtil;
import vn.app.base.util.StringUtil;

public class HangoutLikeListViewHolder extends OnClickViewHolder {
    public static final int LAYOUT_ID = R.layout.item_list_hangout_like;
    /**
     * Year-only format shared by all rows, so a birth time in 1995 shows as "1995".
     */
    private static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy", Locale.US);
    @BindView(R.id.item_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.item_rank)
    ImageView ivRank;
    @BindView(R.id.item_gender)
    ImageView ivGender;
    @BindView(R.id.item_name)
    TextView tvName;
    @BindView(R.id.item_born_year)
    TextView tvBornYear;
    @BindView(R.id.item_city)
    TextView tvCity;
    @BindView(R.id.item_book)
    TextView tvBook;
    /**
     * Stays null until setHangoutLikeItemCallback is called; bookUser checks it before use.
     */
    HangoutLikeItemCallback hangoutLikeItemCallback;

    public HangoutLikeListViewHolder(View itemView) {
        super(itemView);
    }

    public void setHangoutLikeItemCallback(HangoutLikeItemCallback hangoutLikeItemCallback) {
        this.hangoutLikeItemCallback = hangoutLikeItemCallback;
    }

    public void bind(User user) {
        ImageLoader.loadImage(itemView.getContext(), R.drawable.bg_red, user.avatarPath, ivAvatar);
        StringUtil.displayText(user.name, tvName);
        StringUtil.displayText(DateTimeUtil.getDateDisplayFromLong(UserUtil.getUnixTimeFromString(user.dob), sDateFormat), tvBornYear);
        // Rank and gender images are replaced only when the value is present. Otherwise the image
        // already in the view stays.
        if (user.rating != null) {
            ivRank.setImageResource(RankUtil.getRankImage(user.rating));
        }
        if (user.gender != null) {
            ivGender.setImageResource(UserUtil.getGenderIcon(user.gender));
        }
        // GONE rather than INVISIBLE, so the button takes no space in the current user's own row.
        tvBook.setVisibility(UserUtil.checkCurrentUser(user) ? View.GONE : View.VISIBLE);
        StringUtil.displayText(user.address, tvCity);
    }

    @OnClick(R.id.item_book)
    public void bookUser() {
        if (hangoutLikeItemCallback != null) {
            hangoutLikeItemCallback.onBook(getAdapterPosition());
        }
    }

}
