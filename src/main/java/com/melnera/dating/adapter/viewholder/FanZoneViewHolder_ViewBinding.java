/*
 * Connects FanZoneViewHolder's view fields to the views of its row layout and releases them again.
 * The constructor fills each field from source by ID. unbind clears them and may be called only
 * once per binding.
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

public class FanZoneViewHolder_ViewBinding implements Unbinder {
  private FanZoneViewHolder target;

  @UiThread
  public FanZoneViewHolder_ViewBinding(FanZoneViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the ID or the view is not the stated type. The quoted
    // text names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.item_rank, "field 'ivRank'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'tvName'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.item_gender, "field 'ivGender'", ImageView.class);
    target.tvBornYear = Utils.findRequiredViewAsType(source, R.id.item_born_year, "field 'tvBornYear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FanZoneViewHolder target = this.target;
    // target was nulled by the first unbind, so a second call fails here instead of quietly
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivRank = null;
    target.tvName = null;
    target.ivGender = null;
    target.tvBornYear = null;
  }
}
