/*
 * Hosts a three-tab segmented control that swaps which of three child screens fills this
 * fragment's nested container. initView fills the tab strip from DATE_TITLES and registers this
 * fragment as the tab listener. initContent builds all three children once and adds only the
 * first. onTabSelect then replaces the shown child by tab index. The children are kept in fields,
 * so switching tabs reuses the same three instances, and onTabSelect relies on initContent having
 * run because until then those fields are null.
 */
package com.melnera.dating.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.melnera.dating.R;
import com.melnera.dating.core.HeaderOption;
import com.melnera.dating.interfaces.Screen;
import com.melnera.dating.util.NestedFragmentUtil;

import vn.app.base.callback.OnRecyclerViewItemClick;

public class DateFragment extends MelneraFragment implements OnTabSelectListener, OnRecyclerViewItemClick {
    /**
     * Array order is the tab order: the index of a title is the position onTabSelect receives, so
     * it must stay in step with the three position constants below.
     */
    private static final String[] DATE_TITLES = {"Sắp tới", "Đang chờ", "Đã gửi"};

    /**
     * Positions 0, 1 and 2 match the first, second and third entries of DATE_TITLES.
     */
    private static final int INCOMING_BOOK_POSITION = 0;

    private static final int WAITING_BOOK_POSITION = 1;

    private static final int PENDING_BOOK_POSITION = 2;

    @BindView(R.id.date_status_tab)
    SegmentTabLayout dateTab;

    /**
     * Assigned together with the other two child fields in initContent, so a null value here means
     * none of the three exist yet.
     */
    protected MelneraFragment incomingBookFragment;

    protected MelneraFragment waitingBookFragment;

    protected MelneraFragment pendingBookFragment;

    public static DateFragment newInstance() {
        return new DateFragment();
    }

    @Override
    protected void initView(View rootView) {
        if (isVisible()) {
            super.initView(rootView);
        }
        // Three titles give three tabs, one for each case handled in onTabSelect.
        dateTab.setTabData(DATE_TITLES);
        dateTab.setOnTabSelectListener(this);
    }

    public void initContent() {
        // Checking only this field is enough because all three children are assigned in the same
        // block.
        if (incomingBookFragment == null) {
            incomingBookFragment = IncomingBookFragment.newInstance();
            waitingBookFragment = WaitingBookFragment.newInstance();
            pendingBookFragment = PendingBookFragment.newInstance();
            // Only the first child is added here; the other two reach the container only through
            // replaceFragment in onTabSelect.
            NestedFragmentUtil.addFragment(getChildFragmentManager(), incomingBookFragment, false, null);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Positions outside 0 to 2 match no case and change nothing; e.g. position 1 puts
        // waitingBookFragment in place of whichever child is showing.
        switch (position) {
            case INCOMING_BOOK_POSITION:
                NestedFragmentUtil.replaceFragment(getChildFragmentManager(), incomingBookFragment, null);
                break;
            case WAITING_BOOK_POSITION:
                NestedFragmentUtil.replaceFragment(getChildFragmentManager(), waitingBookFragment, null);
                break;
            case PENDING_BOOK_POSITION:
                NestedFragmentUtil.replaceFragment(getChildFragmentManager(), pendingBookFragment, null);
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public HeaderOption getHeaderOption() {
        return HeaderOption.TITLE_WITH_MENU;
    }

    @Override
    public Screen getCurrentScreen() {
        return Screen.DATING;
    }

    @Override
    protected void getArgument(Bundle bundle) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_date;
    }

    @Override
    public String getScreenTitle() {
        return "LỊCH HẸN";
    }
}
