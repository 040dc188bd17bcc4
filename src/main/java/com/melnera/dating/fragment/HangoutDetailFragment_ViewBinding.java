/*
 * Wires the fourteen view fields of HangoutDetailFragment to views under a root and clears them
 * again. The constructor looks up each id in the given source and requires the view to exist with
 * the stated type. A layout that lacks one of these ids, or holds another widget type under it,
 * therefore fails during binding rather than later in initData. unbind checks and clears the
 * stored target first, then nulls every field, so calling it a second time throws
 * IllegalStateException.
 */
package com.melnera.dating.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnera.dating.R;

import me.relex.circleindicator.CircleIndicator;

public class HangoutDetailFragment_ViewBinding implements Unbinder {
  private HangoutDetailFragment target;

  @UiThread
  public HangoutDetailFragment_ViewBinding(HangoutDetailFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when a lookup fails; e.g. a layout without
    // vpHangout reports field 'vpPhoto'.
    target.vpPhoto = Utils.findRequiredViewAsType(source, R.id.vpHangout, "field 'vpPhoto'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvHangoutTitle, "field 'tvTitle'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.layoutHangoutTime, "field 'llTime'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvHangoutTime, "field 'tvTime'", TextView.class);
    target.llTimeDetail = Utils.findRequiredViewAsType(source, R.id.layoutHangoutTimeDetail, "field 'llTimeDetail'", LinearLayout.class);
    target.tvTimeDetail = Utils.findRequiredViewAsType(source, R.id.tvHangoutTimeDetail, "field 'tvTimeDetail'", TextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.layoutHangoutLocation, "field 'llLocation'", LinearLayout.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvHangoutLocation, "field 'tvLocation'", TextView.class);
    target.llLocationDetail = Utils.findRequiredViewAsType(source, R.id.layoutHangoutLocationDetail, "field 'llLocationDetail'", LinearLayout.class);
    target.tvLocationDetail = Utils.findRequiredViewAsType(source, R.id.tvHangoutLocationDetail, "field 'tvLocationDetail'", TextView.class);
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tvHangoutInfoTitle, "field 'tvInfoTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvHangoutInfo, "field 'tvInfo'", TextView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tvHangoutLink, "field 'tvLink'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HangoutDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call stops at the null check above.
    this.target = null;

    // With every view field nulled, the fragment no longer holds these views.
    target.vpPhoto = null;
    target.indicator = null;
    target.tvTitle = null;
    target.llTime = null;
    target.tvTime = null;
    target.llTimeDetail = null;
    target.tvTimeDetail = null;
    target.llLocation = null;
    target.tvLocation = null;
    target.llLocationDetail = null;
    target.tvLocationDetail = null;
    target.tvInfoTitle = null;
    target.tvInfo = null;
    target.tvLink = null;
  }
}
