/*
 * Connects HangoutLikeListViewHolder's view fields to its row layout and routes taps on the book
 * view to bookUser. The constructor fills the fields and installs the click listener. unbind
 * clears the fields, removes the listener and may run only once.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.melnera.dating.R;

public class HangoutLikeListViewHolder_ViewBinding implements Unbinder {
  private HangoutLikeListViewHolder target;

  /**
   * Kept so unbind can remove the listener, which holds a reference to the view holder.
   */
  private View viewBook;

  @UiThread
  public HangoutLikeListViewHolder_ViewBinding(final HangoutLikeListViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.item_rank, "field 'ivRank'", ImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.item_gender, "field 'ivGender'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'tvName'", TextView.class);
    target.tvBornYear = Utils.findRequiredViewAsType(source, R.id.item_born_year, "field 'tvBornYear'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.item_city, "field 'tvCity'", TextView.class);
    // A single lookup serves both the tvBook field and the click handler, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.item_book, "field 'tvBook' and method 'bookUser'");
    target.tvBook = Utils.castView(view, R.id.item_book, "field 'tvBook'", TextView.class);
    viewBook = view;
    // The debouncing listener drops clicks that come before the main thread re-enables it, so a
    // rapid double tap normally reaches bookUser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookUser();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HangoutLikeListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivRank = null;
    target.ivGender = null;
    target.tvName = null;
    target.tvBornYear = null;
    target.tvCity = null;
    target.tvBook = null;

    // Removing the listener before dropping viewBook stops later clicks from calling into the
    // released holder.
    viewBook.setOnClickListener(null);
    viewBook = null;
  }
}
