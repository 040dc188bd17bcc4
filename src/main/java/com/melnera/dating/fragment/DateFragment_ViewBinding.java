/*
 * Connects DateFragment's dateTab field to the date_status_tab view under a given root, and
 * disconnects it later. The constructor requires that view to exist as a SegmentTabLayout. unbind
 * clears the stored target before it nulls the field, so a second call to unbind throws.
 */
package com.melnera.dating.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.melnera.dating.R;

public class DateFragment_ViewBinding implements Unbinder {
  private DateFragment target;

  @UiThread
  public DateFragment_ViewBinding(DateFragment target, View source) {
    this.target = target;

    target.dateTab = Utils.findRequiredViewAsType(source, R.id.date_status_tab, "field 'dateTab'", SegmentTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTab = null;
  }
}
