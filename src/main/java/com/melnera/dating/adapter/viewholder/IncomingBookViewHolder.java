/*
 * Fills one date row from a BookBean. It shows the booking user's avatar, name and birth year,
 * plus the date's address, time, and content with the accepting message appended.
 */
package com.melnera.dating.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.melnera.dating.R;
import com.melnera.dating.bean.BookBean;
import com.melnera.dating.util.UserUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import vn.app.base.adapter.viewholder.OnClickViewHolder;
import vn.app.base.imageloader.ImageLoader;
import vn.app.base.util.DateTimeUtil;
import vn.app.base.util.StringUtil;

public class IncomingBookViewHolder extends OnClickViewHolder {
    public static final int LAYOUT_ID = R.layout.row_new_date;

    /**
     * Year-only format: tvBornYear shows, for example, "1990".
     */
    private static SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy", Locale.US);

    @BindView(R.id.imgAvatar)
    CircleImageView ivAvatar;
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

    public IncomingBookViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * book.user may be null; in that case the default avatar, an empty name and an empty year are
     * shown, which also overwrites values left from a reused row. book.date is read with no such
     * check, so callers pass a BookBean whose date is set.
     */
    public void bind(BookBean book) {
        if (book.user != null) {
            ImageLoader.loadImage(itemView.getContext(), R.mipmap.avatar, book.user.avatarPath, ivAvatar);
            StringUtil.displayText(book.user.name, tvName);
        } else {
            ivAvatar.setImageResource(R.mipmap.avatar);
            StringUtil.displayText("", tvName);
        }
        // The birth year is built the same way as the other lists: the dob string is parsed to a
        // long, then formatted as a year only.
        StringUtil.displayText(book.user != null
                ? DateTimeUtil.getDateDisplayFromLong(UserUtil.getUnixTimeFromString(book.user.dob), sDateFormat)
                : "", tvBornYear);
        StringUtil.displayText(book.date.address, tvAddress);
        // The content and the reply are joined with a separator line. For example, content "See
        // you" and acceptingMessage "OK" give "See you\n---\nRep: OK". A null part appears as the
        // text "null", because of string concatenation.
        StringUtil.displayText(book.date.content + "\n---\nRep: " + book.date.acceptingMessage, tvContent);
        StringUtil.displayText(UserUtil.getDisplayDateFromStringWithTimeZoneVN(book.date.datetime), tvDateTime);
    }
}
