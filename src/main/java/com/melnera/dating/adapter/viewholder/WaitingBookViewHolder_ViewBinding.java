/*
 * Connects a WaitingBookViewHolder to the views of its row. The constructor looks up each id in
 * source, stores the cast view in the holder's field and attaches a debounced click listener on
 * the avatar that calls clickAvatar. unbind undoes all of this and can succeed only once: a second
 * call finds target already null and throws IllegalStateException.
 */
package com.melnera.dating.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnera.dating.R;

public class WaitingBookViewHolder_ViewBinding implements Unbinder {
  private WaitingBookViewHolder target;

  private View avatarView;

  @UiThread
  public WaitingBookViewHolder_ViewBinding(final WaitingBookViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.imgAvatar, "field 'ivAvatar' and method 'clickAvatar'");
    target.ivAvatar = Utils.castView(view, R.id.imgAvatar, "field 'ivAvatar'", ImageView.class);
    // Keeps the avatar view here so unbind can still remove its listener after the holder's fields
    // are nulled.
    avatarView = view;
    // Butterknife's DebouncingOnClickListener drops a click that arrives too soon after the
    // previous one, so rapid taps call clickAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAvatar();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'tvName'", TextView.class);
    target.tvBornYear = Utils.findRequiredViewAsType(source, R.id.txtAge, "field 'tvBornYear'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'tvAddress'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'tvContent'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.txtDateTime, "field 'tvDateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingBookViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a repeated unbind throw instead of
    // running twice.
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvBornYear = null;
    target.tvAddress = null;
    target.tvContent = null;
    target.tvDateTime = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    avatarView.setOnClickListener(null);
    avatarView = null;
  }
}
