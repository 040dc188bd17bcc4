/*
 * Builds and drives a four-tab main screen. setUpTab creates the home, hangout, date and
 * notification fragments, pairs each with a layout and two icons from parallel arrays, and hands
 * both lists to the CustomTabLayout. A tab selection first refreshes the chosen fragment through
 * updateHeader, then forwards the position to the optional OnTabSelect callback. The other helpers
 * look up the current fragment by the layout's current index, so tab positions, the TAB_ constants
 * and the order of tabFragments must line up, and setUpTab must run before them.
 */
package com.melnera.dating.util;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.flyco.tablayout.CustomTabLayout;
import com.flyco.tablayout.listener.CustomLayoutTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melnera.dating.R;
import com.melnera.dating.bean.TabEntity;
import com.melnera.dating.fragment.DateFragment;
import com.melnera.dating.fragment.HangoutTabFragment;
import com.melnera.dating.fragment.HomeFragment;
import com.melnera.dating.fragment.NotificationFragment;
import com.melnera.dating.fragment.MelneraFragment;

import java.util.ArrayList;

public class TabUtil {
    /**
     * Indexes into tabFragments and the icon and layout arrays; they match the order in which
     * setUpTab adds the fragments.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_HANGOUT = 1;
    public static final int TAB_DATING = 2;
    public static final int TAB_NOTIFICATION = 3;

    CustomTabLayout mTabLayout;

    private ArrayList<Fragment> tabFragments = new ArrayList<>();
    /**
     * The three arrays are parallel, with index i describing tab i; setUpTab loops over
     * mLayoutTab's length, so all three must keep the same length.
     */
    private int[] mIconUnselectIds = {
            R.drawable.icon_user,
            R.drawable.icon_fork,
            R.drawable.icon_calendar,
            R.drawable.icon_bell};
    private int[] mIconSelectIds = {
            R.drawable.icon_user_active,
            R.drawable.icon_fork_active,
            R.drawable.icon_calendar_active,
            R.drawable.icon_bell_active};
    /**
     * The hangout tab uses the flip variant of the tab item layout; the other tabs share the plain
     * one.
     */
    private int[] mLayoutTab = {
            R.layout.item_tab_image,
            R.layout.item_tab_image_flip,
            R.layout.item_tab_image,
            R.layout.item_tab_image};

    /**
     * Filled by setUpTab; neither this list nor tabFragments is cleared, so a second setUpTab call
     * appends another set of four.
     */
    private ArrayList<CustomLayoutTabEntity> mTabEntities = new ArrayList<>();
    HomeFragment homeFragment;
    HangoutTabFragment hangoutTabFragment;
    DateFragment dateFragment;
    NotificationFragment notificationFragment;
    /**
     * Optional listener; when it is null, a selection only refreshes the fragment.
     */
    OnTabSelect onTabSelect;

    public void setOnTabSelect(OnTabSelect onTabSelect) {
        this.onTabSelect = onTabSelect;
    }

    public ArrayList<Fragment> getTabFragments() {
        return tabFragments;
    }

    public CustomTabLayout getTabLayout() {
        return mTabLayout;
    }

    /**
     * Call once per layout, before any other method that reads the current tab.
     */
    public void setUpTab(CustomTabLayout mTabLayout, FragmentActivity context) {
        this.mTabLayout = mTabLayout;

        homeFragment = HomeFragment.newInstance();
        hangoutTabFragment = HangoutTabFragment.newInstance();
        dateFragment = DateFragment.newInstance();
        notificationFragment = NotificationFragment.newInstance();

        tabFragments.add(homeFragment);
        tabFragments.add(hangoutTabFragment);
        tabFragments.add(dateFragment);
        tabFragments.add(notificationFragment);

        for (int i = 0; i < mLayoutTab.length; i++) {
            mTabEntities.add(new TabEntity(mLayoutTab[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        // Gives the layout the tab entities, the host activity, the container view id and the
        // fragments, all in matching order.
        this.mTabLayout.setTabData(mTabEntities, context, R.id.container, tabFragments);
        this.mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The fragment is refreshed before the outside callback runs, so the callback sees
                // the updated tab.
                updateHeader(position);
                if (onTabSelect != null) {
                    onTabSelect.onTabSelect(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Starts on the home tab.
        this.mTabLayout.setCurrentTab(TAB_HOME);
    }

    /**
     * Ignored before setUpTab or when tab is outside 0 to the tab count minus one; otherwise it
     * selects the tab and refreshes its fragment directly.
     */
    public void setCurrentTab(int tab) {
        if (mTabLayout != null) {
            if (tab >= 0 && tab < mTabLayout.getTabCount()) {
                mTabLayout.setCurrentTab(tab);
                updateHeader(tab);
            }
        }
    }

    /**
     * Passes the dialog on only when the home tab is showing; on any other tab the dialog is
     * dropped.
     */
    public void updateShowDialog(Dialog dialog) {
        if (tabFragments != null) {
            Fragment fragment = tabFragments.get(mTabLayout.getCurrentTab());
            if (fragment != null && fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).setDialog(dialog);
            }
        }
    }

    /**
     * The instanceof checks are separate ifs, so a fragment matching several types gets each
     * refresh. Any tab other than home stops the home fragment's shake detector. A position past
     * the end of the list does nothing.
     */
    private void updateHeader(int position) {
        if (tabFragments != null && tabFragments.size() > position) {
            Fragment fragment = tabFragments.get(position);
            if (fragment instanceof MelneraFragment) {
                ((MelneraFragment) fragment).updateHeader();
            }
            if (fragment instanceof DateFragment) {
                ((DateFragment) fragment).initContent();
            }
            if (fragment instanceof NotificationFragment) {
                ((NotificationFragment) fragment).updateNewMemData();
            }
            if (!(fragment instanceof HomeFragment)) {
                // Stop shake detector when not at home tab
                if (homeFragment != null) {
                    homeFragment.stopShakeDetector();
                }
            }
        }
    }

    /**
     * Has an effect only while the hangout tab is current.
     */
    public void toggleDropDown() {
        if (tabFragments != null) {
            Fragment fragment = tabFragments.get(mTabLayout.getCurrentTab());
            if (fragment != null && fragment instanceof HangoutTabFragment) {
                ((HangoutTabFragment) fragment).toggleDropDown();
            }
        }
    }

    /**
     * Returns true when a back press was used to pop the hangout tab's child back stack.
     */
    public boolean handleHangoutBack() {
        // Pops one child entry per back press; false tells the caller the back press was not
        // consumed.
        if (mTabLayout.getCurrentTab() == TAB_HANGOUT) {
            Fragment fragment = tabFragments.get(TAB_HANGOUT);
            if (fragment.getChildFragmentManager().getBackStackEntryCount() >= 1) {
                fragment.getChildFragmentManager().popBackStack();
                return true;
            }
        }
        return false;
    }

    /**
     * Receives the position of each newly selected tab after its fragment has been refreshed.
     */
    public interface OnTabSelect {
        void onTabSelect(int position);
    }

}
