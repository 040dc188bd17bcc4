/*
 * Connects HangoutViewHolder's six view fields to the views of its row layout and releases them
 * again. The constructor looks up each field by ID and throws if a view is missing or of another
 * type. unbind nulls them all and throws on a second call.
 */
package com.melnera.dating.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnera.dating.R;

public class HangoutViewHolder_ViewBinding implements Unbinder {
  private HangoutViewHolder target;

  @UiThread
  public HangoutViewHolder_ViewBinding(HangoutViewHolder target, View source) {
    this.target = target;

    // All six IDs must exist inside source, the row view passed in, before bind can write to them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'tvTime'", TextView.class);
    target.tvFavNum = Utils.findRequiredViewAsType(source, R.id.txtLikeNum, "field 'tvFavNum'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'ivAvatar'", ImageView.class);
    target.ivFav = Utils.findRequiredViewAsType(source, R.id.imgLike, "field 'ivFav'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HangoutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields lets the check above reject a repeated call.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvFavNum = null;
    target.ivAvatar = null;
    target.ivFav = null;
  }
}
