/*
 * Looks up the twelve views of a NotificationViewHolder row by id and assigns them to the holder's
 * fields. unbind nulls every one of them and drops the target. No listeners are attached here: the
 * user-block click is set in the holder's bind, so unbind leaves it in place. A second unbind
 * throws IllegalStateException because target is already null.
 */
package com.melnera.dating.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melnera.dating.R;

public class NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationViewHolder target;

  @UiThread
  public NotificationViewHolder_ViewBinding(NotificationViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'tvTime'", TextView.class);
    target.ivSeenNoti = Utils.findRequiredViewAsType(source, R.id.seenNoti, "field 'ivSeenNoti'", ImageView.class);
    target.ivNotiIcon = Utils.findRequiredViewAsType(source, R.id.noti_icon, "field 'ivNotiIcon'", ImageView.class);
    // layoutUser must really be a RelativeLayout; otherwise the cast check here throws when the
    // binding is built.
    target.rlNewMem = Utils.findRequiredViewAsType(source, R.id.layoutUser, "field 'rlNewMem'", RelativeLayout.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.item_gender, "field 'ivGender'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'tvName'", TextView.class);
    target.tvBornYear = Utils.findRequiredViewAsType(source, R.id.item_born_year, "field 'tvBornYear'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_avatar, "field 'ivAvatar'", RoundedImageView.class);
    // Both dividers are fetched as plain Views, so any widget type works for fullLine and
    // startLine; the holder only shows and hides them.
    target.vFullLine = Utils.findRequiredView(source, R.id.fullLine, "field 'vFullLine'");
    target.vStartLine = Utils.findRequiredView(source, R.id.startLine, "field 'vStartLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails before it touches any field.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ivSeenNoti = null;
    target.ivNotiIcon = null;
    target.rlNewMem = null;
    target.ivGender = null;
    target.tvName = null;
    target.tvBornYear = null;
    target.ivAvatar = null;
    target.vFullLine = null;
    target.vStartLine = null;
  }
}
