/*
 * Fills one hangout row from a Hangout: title, content or location, time, like count, image and
 * heart state. bind picks one of two text layouts by category. It writes every view on each call,
 * so a recycled row keeps nothing from its previous hangout.
 */
package com.melnera.dating.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melnera.dating.R;
import com.melnera.dating.api.response.data.Hangout;

import vn.app.base.adapter.viewholder.OnClickViewHolder;
import vn.app.base.imageloader.ImageLoader;
import vn.app.base.util.StringUtil;

public class HangoutViewHolder extends OnClickViewHolder {
    public HangoutViewHolder(View itemView) {
        super(itemView);
    }

    public static final int LAYOUT_ID = R.layout.row_hangout;
    @BindView(R.id.txtTitle)
    TextView tvTitle;
    @BindView(R.id.txtContent)
    TextView tvContent;
    @BindView(R.id.txtTime)
    TextView tvTime;
    @BindView(R.id.txtLikeNum)
    TextView tvFavNum;

    @BindView(R.id.avatar)
    ImageView ivAvatar;
    @BindView(R.id.imgLike)
    ImageView ivFav;

    public void bind(Hangout hangout) {
        StringUtil.displayText(hangout.name, tvTitle);

        // Any letter case of "Food", such as "food", shows the content and an empty time. Every
        // other category shows the location and hangout date. A null category throws here.
        if (hangout.category.equalsIgnoreCase("Food")) {
            StringUtil.displayText(hangout.content, tvContent);
            StringUtil.displayText("", tvTime);
        } else {
            StringUtil.displayText(hangout.location, tvContent);
            StringUtil.displayText(hangout.hangoutDate, tvTime);
        }

        // The count is the size of likeList, so three likes show "3". likeList must not be null.
        StringUtil.displayText(String.valueOf(hangout.likeList.size()), tvFavNum);

        ImageLoader.loadImage(itemView.getContext(), R.drawable.bg_hangout_placeholder, hangout.avatarPath, ivAvatar);

        ivFav.setImageResource(hangout.isUserFavourited ? R.drawable.icon_heart_filled : R.drawable.icon_heart);
    }
}
