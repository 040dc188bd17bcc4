/*
 * Looks up the six views of a HomeListViewHolder row by id and assigns them to the holder's
 * fields, then clears them in unbind. No listeners are attached, so unbind only nulls the fields
 * and the target. A second unbind throws IllegalStateException.
 */
package com.melnera.dating.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melnera.dating.R;

public class HomeListViewHolder_ViewBinding implements Unbinder {
  private HomeListViewHolder target;

  @UiThread
  public HomeListViewHolder_ViewBinding(HomeListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the
    // description names the field. So the row layout must contain all six ids, with matching
    // widget types.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.item_rank, "field 'ivRank'", ImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.item_gender, "field 'ivGender'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'tvName'", TextView.class);
    target.tvBornYear = Utils.findRequiredViewAsType(source, R.id.item_born_year, "field 'tvBornYear'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.item_city, "field 'tvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivRank = null;
    target.ivGender = null;
    target.tvName = null;
    target.tvBornYear = null;
    target.tvCity = null;
  }
}
