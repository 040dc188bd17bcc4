/*
 * Connects a HomeGridViewHolder to the views of one inflated grid cell and later disconnects it.
 * The constructor looks up each required view by id in source and stores it in the holder's field.
 * It also wires the check, love and flag images to the holder's dateWithUser, loveUser and
 * reportUser methods. unbind reverses this: it clears the fields, removes the three listeners and
 * drops the target. Each instance is meant to be unbound once, since a second call throws
 * IllegalStateException.
 */
package com.melnera.dating.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.melnera.dating.R;

public class HomeGridViewHolder_ViewBinding implements Unbinder {
  private HomeGridViewHolder target;

  /**
   * Holds the item_check view so unbind can remove its dateWithUser listener later; the next two
   * fields do the same for item_love and item_flag.
   */
  private View view2131230926;

  private View view2131230932;

  private View view2131230928;

  @UiThread
  public HomeGridViewHolder_ViewBinding(final HomeGridViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.item_rank, "field 'ivRank'", ImageView.class);
    // The raw View is fetched first because it is used twice: it is cast into ivCheck, and it is
    // kept to carry the click listener. The description names both the field and the method, so an
    // error for a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.item_check, "field 'ivCheck' and method 'dateWithUser'");
    target.ivCheck = Utils.castView(view, R.id.item_check, "field 'ivCheck'", ImageView.class);
    view2131230926 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches dateWithUser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dateWithUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_love, "field 'ivLove' and method 'loveUser'");
    target.ivLove = Utils.castView(view, R.id.item_love, "field 'ivLove'", ImageView.class);
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loveUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_flag, "field 'ivFlag' and method 'reportUser'");
    target.ivFlag = Utils.castView(view, R.id.item_flag, "field 'ivFlag'", ImageView.class);
    view2131230928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportUser();
      }
    });
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.item_gender, "field 'ivGender'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'tvName'", TextView.class);
    target.tvBornYear = Utils.findRequiredViewAsType(source, R.id.item_born_year, "field 'tvBornYear'", TextView.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.item_layout_button, "field 'llButton'", LinearLayout.class);
    // Fetched as a plain View with no cast, so any widget type at this id is accepted.
    target.vNewOverLay = Utils.findRequiredView(source, R.id.item_avatar_new_overlay, "field 'vNewOverLay'");
    target.ivNewBadge = Utils.findRequiredViewAsType(source, R.id.item_avatar_new_badge, "field 'ivNewBadge'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGridViewHolder target = this.target;
    // A null target marks a binding that is already cleared, which makes unbind fail fast on a
    // second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivRank = null;
    target.ivCheck = null;
    target.ivLove = null;
    target.ivFlag = null;
    target.ivGender = null;
    target.tvName = null;
    target.tvBornYear = null;
    target.llButton = null;
    target.vNewOverLay = null;
    target.ivNewBadge = null;

    // The anonymous listeners capture target, so they are detached to stop the views from keeping
    // the holder reachable.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
    view2131230928.setOnClickListener(null);
    view2131230928 = null;
  }
}
