/*
 * Looks up the six views of a PendingBookViewHolder row by id and assigns them to the holder's
 * fields. unbind clears them and the target once; calling it again throws IllegalStateException.
 */
package com.melnera.dating.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnera.dating.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PendingBookViewHolder_ViewBinding implements Unbinder {
  private PendingBookViewHolder target;

  @UiThread
  public PendingBookViewHolder_ViewBinding(PendingBookViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so the row layout must provide a CircleImageView at imgAvatar and
    // TextViews at the five other ids, including txtAge for tvBornYear.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'tvName'", TextView.class);
    target.tvBornYear = Utils.findRequiredViewAsType(source, R.id.txtAge, "field 'tvBornYear'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'tvAddress'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'tvContent'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.txtDateTime, "field 'tvDateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingBookViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvBornYear = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.tvDateTime = null;
  }
}
