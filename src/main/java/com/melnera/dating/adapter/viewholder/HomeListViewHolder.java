/*
 * Fills one row of a user list from a User object: the avatar, name, birth year, rank and gender
 * icons, and city. The view fields are injected through BindView annotations, and that must happen
 * before bind is called.
 */
package com.melnera.dating.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melnera.dating.R;
import com.melnera.dating.api.response.data.User;
import com.melnera.dating.util.RankUtil;
import com.melnera.dating.util.UserUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

import vn.app.base.adapter.viewholder.OnClickViewHolder;
import vn.app.base.imageloader.ImageLoader;
import vn.app.base.util.DateTimeUtil;
import vn.app.base.util.StringUtil;

public class HomeListViewHolder extends OnClickViewHolder {
    public static final int LAYOUT_ID = R.layout.item_list_home;

    /**
     * Formats the year only, so a dob is shown as, for example, "1990". Locale.US keeps the digits
     * the same on every device locale.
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

    public HomeListViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The adapter calls this for each row it shows, including rows that are being reused. Text
     * goes through StringUtil.displayText, and the avatar is loaded from avatarPath with bg_red
     * passed to ImageLoader as the fallback drawable.
     */
    public void bind(User data) {
        ImageLoader.loadImage(itemView.getContext(), R.drawable.bg_red, data.avatarPath, ivAvatar);
        StringUtil.displayText(data.name, tvName);
        // The dob string takes two steps: UserUtil parses it into a long, then DateTimeUtil
        // formats that value with sDateFormat, so only the year reaches tvBornYear.
        StringUtil.displayText(DateTimeUtil.getDateDisplayFromLong(UserUtil.getUnixTimeFromString(data.dob), sDateFormat), tvBornYear);
        // Rank and gender are shown only when present. A null clears the image of a recycled row.
        if (data.rating != null) {
            ivRank.setImageResource(RankUtil.getRankImage(data.rating));
        } else {
            ivRank.setImageDrawable(null);
        }
        if (data.gender != null) {
            ivGender.setImageResource(UserUtil.getGenderIcon(data.gender));
        } else {
            ivGender.setImageDrawable(null);
        }
        StringUtil.displayText(data.address, tvCity);
    }
}
