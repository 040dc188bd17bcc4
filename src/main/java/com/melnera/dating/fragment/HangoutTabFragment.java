/*
 * Hosts the hangout screens in a child fragment stack and forwards header, screen and dropdown
 * calls to whichever child last called updateCurrentFragment. initView makes sure a
 * HangoutFragment is the root child, and the screens pushed later, the detail and the guide,
 * register themselves from onViewCreated. currentFragment is the state shared between the tab and
 * its children.
 */
package com.melnera.dating.fragment;

import android.os.Bundle;
import android.view.View;

import com.melnera.dating.R;
import com.melnera.dating.interfaces.Screen;
import com.melnera.dating.util.NestedFragmentUtil;

public class HangoutTabFragment extends MelneraFragment {
    protected MelneraFragment  currentFragment;
    public static HangoutTabFragment newInstance() {

        HangoutTabFragment fragment = new HangoutTabFragment();
        return fragment;
    }

    @Override
    public void updateHeader() {
        // Dereferences currentFragment without a check, so it needs initView to have set a child
        // first; getCurrentScreen has the same need.
        currentFragment.updateHeader();
    }

    public void updateCurrentFragment(MelneraFragment currentFragment) {
        this.currentFragment = currentFragment;
    }
    @Override
    protected void getArgument(Bundle args) {

    }

    @Override
    protected void initView(View view) {
        // The list child is added before super.initView. A child that already registered, or one
        // the child manager restored, is kept, so recreating the view adds no second list.
        initContent();
        super.initView(view);
    }

    @Override
    protected void initData() {

    }

    private void initContent() {
        if(currentFragment == null)
            currentFragment = (MelneraFragment) getChildFragmentManager().findFragmentById(R.id.child_container);
        if(currentFragment == null) {
            currentFragment = HangoutFragment.newInstance();
            NestedFragmentUtil.addFragment(getChildFragmentManager(), currentFragment, false, null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hangout_tab;
    }

    @Override
    public Screen getCurrentScreen() {
        return currentFragment.getCurrentScreen();
    }

    public void toggleDropDown() {
        // Only HangoutFragment has a dropdown, so the call is ignored while another child is
        // current.
        if(currentFragment != null && currentFragment instanceof HangoutFragment) {
            ((HangoutFragment)currentFragment).toggleDropDown();
        }
    }
}
