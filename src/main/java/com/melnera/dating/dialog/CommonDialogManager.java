/*
 * Builds and shows a small popup telling the signed-in user that the other party of a date
 * accepted or declined it. Both show methods inflate the same layout and find the other party by
 * comparing the date's recipient with the signed-in user's username. They load that person's
 * avatar as a circle and fill a title line and a message line. Tapping the avatar opens a profile
 * fragment through the fragment manager given to the constructor, so that manager must stay usable
 * while the popup is open.
 */
package com.melnera.dating.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnera.dating.R;
import com.melnera.dating.api.response.data.DateList;
import com.melnera.dating.api.response.data.User;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.util.UserUtil;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CommonDialogManager {
    /**
     * Context used to create each Dialog, load images with Glide and build the profile fragment.
     */
    Context mContext;
    FragmentManager fragmentManager;

    public CommonDialogManager(Context context, FragmentManager fmanager){
        this.mContext = context;
        this.fragmentManager = fmanager;
    }

    /**
     * Shows the acceptance popup: the title pairs the other party's name with an accepted phrase,
     * and the body shows acceptingMessage, or nothing after the label when it is null.
     */
    private void showAcceptDateDialog(DateList dateList) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fail);

        // A color of 0 is fully transparent, so only the layout's own shapes are drawn, not the
        // default window background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        ImageButton btnClose = (ImageButton) dialog
                .findViewById(R.id.btnClose);
        TextView txtUser = (TextView) dialog
                .findViewById(R.id.txtTitle);
        TextView txtStatus = (TextView) dialog
                .findViewById(R.id.txtContent);
        ImageView imgAvatar = (ImageView) dialog
                .findViewById(R.id.imgAvatar);

        // Show the other party of the date
        final User user;
        // If the signed-in user is the recipient, the other party is the sender, otherwise the
        // recipient; e.g. to "u1", from "u2", signed in as "u1" looks up "u2".
        if (dateList.to.equals(MyApp.getInstance().mUser.username))
            user = UserUtil.getUserFromAll(dateList.from);
        else
            user = UserUtil.getUserFromAll(dateList.to);

        // When the other party is not found, the method returns before show(), so no popup
        // appears.
        if (user == null)
            return;

        // The listener captures the final user, so the profile opened is the one resolved above.
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileDialogFragment.newInstance(mContext, user).show(fragmentManager, "ProfileDialogFragment");
            }
        });

        Glide.with(mContext).load(user.avatarPath).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.mipmap.avatar).into(imgAvatar);
        txtUser.setText(String.format("%s đã đồng ý lịch hẹn", user.name));
        txtStatus.setText(String.format("Tin nhắn: %s", dateList.acceptingMessage != null ? dateList.acceptingMessage : ""));
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Same flow as the acceptance popup, but the title uses a declined phrase and the body shows
     * denyingMessage, or nothing after the label when it is null.
     */
    private void showDenyDateDialog(DateList dateList) {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fail);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        ImageButton btnClose = (ImageButton) dialog
                .findViewById(R.id.btnClose);
        TextView txtUser = (TextView) dialog
                .findViewById(R.id.txtTitle);
        TextView txtStatus = (TextView) dialog
                .findViewById(R.id.txtContent);
        ImageView imgAvatar = (ImageView) dialog
                .findViewById(R.id.imgAvatar);
        final User user;
        if (dateList.to.equals(MyApp.getInstance().mUser.username))
            user = UserUtil.getUserFromAll(dateList.from);
        else
            user = UserUtil.getUserFromAll(dateList.to);

        if (user == null)
            return;

        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfileDialogFragment.newInstance(mContext, user).show(fragmentManager, "ProfileDialogFragment");
            }
        });

        Glide.with(mContext).load(user.avatarPath).bitmapTransform(new CropCircleTransformation(mContext)).placeholder(R.mipmap.avatar).into(imgAvatar);
        txtUser.setText(String.format("%s đã từ chối lịch hẹn", user.name));
        txtStatus.setText(String.format("Tin nhắn: %s", dateList.denyingMessage != null ? dateList.denyingMessage : ""));

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
