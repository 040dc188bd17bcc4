/*
 * Fills one row of a waiting-booking list. bind copies the user's avatar, name and birth year and
 * the date's address, content and time from a BookBean into the row's views. It also keeps the
 * bean, so a tap on the avatar can pass that bean's user to the listener set through
 * setAvatarOnClickListener. WaitingBookViewHolder_ViewBinding assigns the view fields and wires
 * the click, so that binding must exist before bind or clickAvatar runs.
 */
package com.melnera.dating.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnera.dating.R;
import com.melnera.dating.bean.BookBean;
import com.melnera.dating.interfaces.AvatarOnClickListener;
import com.melnera.dating.util.UserUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

import vn.app.base.adapter.viewholder.OnClickViewHolder;
import vn.app.base.imageloader.ImageLoader;
import vn.app.base.util.DateTimeUtil;
import vn.app.base.util.StringUtil;

public class WaitingBookViewHolder extends OnClickViewHolder {
    /**
     * The row layout must contain every id bound below, because the binding's required-view
     * lookups fail on a missing one.
     */
    public static final int LAYOUT_ID = R.layout.row_wait_date;

    @BindView(R.id.imgAvatar)
    ImageView ivAvatar;
    @BindView(R.id.txtName)
    TextView tvName;
    @BindView(R.id.txtAge)
    TextView tvBornYear;
    @BindView(R.id.txtAddress)
    TextView tvAddress;
    @BindView(R.id.txtContent)
    TextView tvContent;
    @BindView(R.id.txtDateTime)
    TextView tvDateTime;

    /**
     * Shared by every holder. The pattern keeps only the year, so tvBornYear shows a birth year.
     */
    private static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy", Locale.US);
    /**
     * Stays null until setAvatarOnClickListener is called, and clickAvatar ignores taps while it
     * is null.
     */
    AvatarOnClickListener avatarOnClickListener;
    /**
     * Holds the bean from the latest bind, so a reused holder reports the user of the row it
     * currently shows.
     */
    BookBean bookBean;

    public void setAvatarOnClickListener(AvatarOnClickListener avatarOnClickListener) {
        this.avatarOnClickListener = avatarOnClickListener;
    }

    public WaitingBookViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * A null user falls back to the bundled avatar and empty name and year. bookBean.date is read
     * without a check, so callers must pass a bean whose date is set.
     */
    public void bind(BookBean bookBean) {
        this.bookBean = bookBean;
        if (bookBean.user != null) {
            // Passes the bundled avatar resource to ImageLoader together with the user's avatar
            // path.
            ImageLoader.loadImage(itemView.getContext(), R.mipmap.avatar, bookBean.user.avatarPath, ivAvatar);
            StringUtil.displayText(bookBean.user.name, tvName);
        } else {
            // Resetting the image here means a reused row does not keep the avatar of the user it
            // showed before.
            ivAvatar.setImageResource(R.mipmap.avatar);
            StringUtil.displayText("", tvName);
        }
        if (bookBean.user != null) {
            // UserUtil turns the dob string into Unix time, which is then formatted with the
            // "yyyy" pattern. A dob in 1990, for example, shows as "1990".
            StringUtil.displayText(DateTimeUtil.getDateDisplayFromLong(UserUtil.getUnixTimeFromString(bookBean.user.dob), sDateFormat), tvBornYear);
        } else {
            StringUtil.displayText("", tvBornYear);
        }
        StringUtil.displayText(bookBean.date.address, tvAddress);
        StringUtil.displayText(bookBean.date.content, tvContent);
        // The date-time goes through UserUtil's own formatter rather than sDateFormat.
        StringUtil.displayText(UserUtil.getDisplayDateFromStringWithTimeZoneVN(bookBean.date.datetime), tvDateTime);
    }

    /**
     * The binding calls this through a debounced listener. The user passed on may be null when
     * bind took the no-user branch.
     */
    @OnClick(R.id.imgAvatar)
    public void clickAvatar() {
        if (avatarOnClickListener != null && bookBean != null) {
            avatarOnClickListener.OnClickAvatar(bookBean.user);
        }
    }
}
