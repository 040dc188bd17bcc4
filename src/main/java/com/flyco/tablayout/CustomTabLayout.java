/*
 * Bottom tab bar that keeps one fragment per tab in a container and switches between them by
 * showing one fragment and hiding the rest. setTabData must run before setCurrentTab. It stores
 * the entities, fragments and fragment manager that setCurrentTab reads, adds every fragment
 * hidden, and then inflates one equal-width child view per entity. A tap on a tab either reports a
 * reselect, or calls setCurrentTab and then the listener's onTabSelect. mCurrentTab is the shared
 * state: it starts at 0 and keeps its value across later setTabData calls.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flyco.tablayout.listener.CustomLayoutTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Bottom tab bar whose tabs are inflated from each entity's own layout. Every tab's fragment is
 * added to the container up front and only the current one is shown.
 */
public class CustomTabLayout extends LinearLayout {
    private ArrayList<CustomLayoutTabEntity> mTabEntities = new ArrayList<>();
    private ArrayList<Fragment> mFragments;
    private FragmentManager mFragmentManager;
    /**
     * Index of the tab shown now. Tabs and fragments are indexed alike, so entity i pairs with
     * fragment i.
     */
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomLayoutTabEntity> tabEntities, FragmentActivity fa,
                           int containerViewId, ArrayList<Fragment> fragments) {
        mTabEntities = tabEntities;
        mFragments = fragments;
        mFragmentManager = fa.getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment).hide(fragment);
        }
        transaction.commit();

        // Clears the views from an earlier setTabData, so child i is the tab for entity i, as
        // getChildAt(i) in setCurrentTab relies on.
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            View tab = LayoutInflater.from(getContext()).inflate(tabEntities.get(i).getTabLayout(), this, false);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab already shown only reports a reselect; the fragments and
                    // icons stay as they are.
                    if (position == mCurrentTab) {
                        if (mListener != null) mListener.onTabReselect(position);
                    } else {
                        setCurrentTab(position);
                        if (mListener != null) mListener.onTabSelect(position);
                    }
                }
            });
            // Width 0 with weight 1 gives each tab an equal share of the bar, for example a
            // quarter each with four tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Applies the show/hide split and the icons for the stored index, which is 0 on first use.
        setCurrentTab(mCurrentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Fragments and tabs are looped separately, each over its own list's size.
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == currentTab) transaction.show(mFragments.get(i));
            else transaction.hide(mFragments.get(i));
        }
        transaction.commit();

        for (int i = 0; i < mTabEntities.size(); i++) {
            CustomLayoutTabEntity entity = mTabEntities.get(i);
            // Finds the icon inside each tab view by the entity's icon id and sets the selected or
            // unselected drawable.
            ImageView icon = (ImageView) getChildAt(i).findViewById(entity.getTabIconId());
            icon.setImageResource(i == currentTab ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public int getTabCount() {
        return mTabEntities.size();
    }
}
