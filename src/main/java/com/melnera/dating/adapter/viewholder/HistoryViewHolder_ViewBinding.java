/*
 * Connects HistoryViewHolder's five view fields to its row layout and clears them again. source
 * must contain all five IDs or the constructor throws. unbind may be called only once.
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

public class HistoryViewHolder_ViewBinding implements Unbinder {
  private HistoryViewHolder target;

  @UiThread
  public HistoryViewHolder_ViewBinding(HistoryViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'ivAvatar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'tvTime'", TextView.class);
    // The seen marker must be an ImageView in the layout; any other type fails here, not later in
    // bind.
    target.ivSeenHistory = Utils.findRequiredViewAsType(source, R.id.seenHistory, "field 'ivSeenHistory'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so that the check above catches a second unbind.
    this.target = null;

    target.ivAvatar = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.ivSeenHistory = null;
  }
}
