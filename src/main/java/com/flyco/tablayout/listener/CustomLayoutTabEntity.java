/*
 * Describes a custom-layout tab by its layout resource, the id of the icon view inside it, and its
 * selected and unselected icon drawables.
 */
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;

public interface CustomLayoutTabEntity {
    @LayoutRes
    int getTabLayout();

    @IdRes
    int getTabIconId();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
