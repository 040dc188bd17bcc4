/*
 * Fills one fan-zone row from a User with avatar, name, rank badge, birth year and gender icon.
 * bind reads the whole User and writes each view in turn. It relies on
 * FanZoneViewHolder_ViewBinding having filled the view fields first.
 */
package com.melnera.dating.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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

public class FanZoneViewHolder extends OnClickViewHolder {
    public FanZoneViewHolder(View itemView) {
        super(itemView);
    }

    public static final int LAYOUT_ID = R.layout.row_fan_zone;
    /**
     * Shared by every row; the year-only pattern turns a birth timestamp into a four-digit year,
     * such as 1990.
     */
    private static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy", Locale.US);
    @BindView(R.id.imgAvatar)
    ImageView ivAvatar;
    @BindView(R.id.item_rank)
    ImageView ivRank;
    @BindView(R.id.txtName)
    TextView tvName;
    @BindView(R.id.item_gender)
    ImageView ivGender;
    @BindView(R.id.item_born_year)
    TextView tvBornYear;

    public void bind(User user) {
        ImageLoader.loadImage(itemView.getContext(), R.mipmap.avatar, user.avatarPath, ivAvatar);
        StringUtil.displayText(user.name, tvName);
        // With no rating, the rank image is not replaced and keeps the image it already had.
        if (user.rating != null) {
            ivRank.setImageResource(RankUtil.getRankImage(user.rating));
        }
        // The dob string is converted to Unix time and then formatted with the year pattern, so
        // only the year is shown.
        StringUtil.displayText(DateTimeUtil.getDateDisplayFromLong(UserUtil.getUnixTimeFromString(user.dob), sDateFormat), tvBornYear);
        ivGender.setImageResource(UserUtil.getGenderIcon(user.gender));
    }
}
