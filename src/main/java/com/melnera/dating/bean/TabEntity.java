/*
 * Fixed description of one tab for CustomTabLayout: the layout to inflate and the drawables for
 * its selected and unselected icon, all resource ids given at construction.
 */
package com.melnera.dating.bean;

import com.flyco.tablayout.listener.CustomLayoutTabEntity;
import com.melnera.dating.R;

public class TabEntity implements CustomLayoutTabEntity {
    /**
     * Layout resource inflated as this tab's view.
     */
    private int tabLayout;
    private int selectedIcon;
    private int unselectedIcon;

    public TabEntity(int tabLayout, int selectedIcon, int unselectedIcon) {
        this.tabLayout = tabLayout;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public int getTabLayout() {
        return tabLayout;
    }

    /**
     * Both tab layouts hold their icon under this id.
     */
    @Override
    public int getTabIconId() {
        return R.id.tab_icon;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
