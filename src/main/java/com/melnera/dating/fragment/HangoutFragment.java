/*
 * Shows a paged list of hangouts filtered by a category chosen from a dropdown, and opens details
 * or a guide inside the parent tab's child fragment stack. getHangout(0) serves first load,
 * pull-to-refresh and every category change: it installs a fresh paging listener, shows the cover
 * loader and requests page 0, while later pages arrive through the scroll listener and
 * onLoadingMore. Each response is marked with the current user's likes before it is shown.
 * hangoutType is the shared state: it sets the request category and the title, and it decides
 * whether a late page is kept. Every click also flips a header arrow, and the arrow is flipped
 * back if the view is destroyed while the dropdown is open.
 */
package com.melnera.dating.fragment;

import android.animation.LayoutTransition;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.melnera.dating.HomeV2Activity;
import com.melnera.dating.R;
import com.melnera.dating.adapter.HangoutAdapter;
import com.melnera.dating.api.request.GetHangoutRequest;
import com.melnera.dating.api.response.GetHangoutResponse;
import com.melnera.dating.api.response.data.Hangout;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.bean.HeaderControlBean;
import com.melnera.dating.core.CoreActivity;
import com.melnera.dating.core.HangoutType;
import com.melnera.dating.core.HeaderOption;
import com.melnera.dating.interfaces.Screen;
import com.melnera.dating.util.NestedFragmentUtil;

import java.util.List;

import vn.app.base.api.volley.callback.ApiObjectCallBack;
import vn.app.base.callback.OnRecyclerViewItemClick;
import vn.app.base.customview.endlessrecycler.EndlessRecyclerOnScrollListener;
import vn.app.base.util.UiUtil;

public class HangoutFragment extends MelneraSwipeRefreshFragment
        implements OnRecyclerViewItemClick, View.OnClickListener {

    /**
     * Current filter, starting at ALL; getHangout, getScreenTitle and the page-append check all
     * read it.
     */
    private HangoutType hangoutType = HangoutType.ALL;
    /**
     * List from the last page-0 response; the adapter is built on it and onItemClick indexes it.
     */
    private List<Hangout> hangoutList;
    private HangoutAdapter hangoutAdapter;
    private LinearLayout llDropdown;
    /**
     * Replaced on each page-0 request but kept across view recreation, so initData can reattach it
     * and paging resumes.
     */
    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    public static HangoutFragment newInstance() {
        HangoutFragment fragment = new HangoutFragment();
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registers as the tab's current child, so the tab's updateHeader, getCurrentScreen and
        // toggleDropDown calls reach this list.
        if (getParentFragment() != null && getParentFragment() instanceof HangoutTabFragment) {
            ((HangoutTabFragment) getParentFragment()).updateCurrentFragment(this);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onRefreshData() {
        // A refresh reloads from page 0, which also resets paging.
        getHangout(0);
    }

    @Override
    protected void initView(View view) {
        if(this.isVisible()) {
            super.initView(view);
        }

        llDropdown = (LinearLayout) view.findViewById(R.id.hangout_drop_layout);
        // enableTransitionType exists only from API 16, so the animated resize of the dropdown is
        // enabled only on Jelly Bean and later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            llDropdown.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        }
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

        LinearLayout llCalendar = (LinearLayout) view.findViewById(R.id.hangout_drop_calendar);
        LinearLayout llFilm = (LinearLayout) view.findViewById(R.id.hangout_drop_film);
        LinearLayout llFork = (LinearLayout) view.findViewById(R.id.hangout_drop_fork);
        LinearLayout llLocation = (LinearLayout) view.findViewById(R.id.hangout_drop_location);
        LinearLayout llInfo = (LinearLayout) view.findViewById(R.id.hangout_drop_info);

        // All four category options, the info item and the dropdown background route to onClick,
        // which dispatches on view id.
        llCalendar.setOnClickListener(this);
        llFilm.setOnClickListener(this);
        llFork.setOnClickListener(this);
        llLocation.setOnClickListener(this);
        llInfo.setOnClickListener(this);
        llDropdown.setOnClickListener(this);
    }

    /**
     * Chooses hide or show from the dropdown's current visibility; option clicks and
     * HangoutTabFragment both call it.
     */
    public void toggleDropDown() {
        if(llDropdown.getVisibility() == View.VISIBLE) {
            UiUtil.hideView(llDropdown, true);
        } else {
            UiUtil.showViewClickable(llDropdown);
        }
    }

    /**
     * A null adapter means nothing has been fetched yet. Otherwise the view was recreated (for
     * example on return from a pushed screen), so the kept hangoutList is re-bound without a
     * network call, and the kept paging listener goes on from the pages already loaded.
     */
    @Override
    protected void initData() {
        if(hangoutAdapter == null) {
            getHangout(0);
        } else {
            rvList.addOnScrollListener(endlessRecyclerOnScrollListener);
            displayHangout();

        }
    }

    private void setLoadMoreScroll() {
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int currentPage) {
                onLoadingMore(currentPage);
            }
        };
        // The page count restarts at 0, and clearing the other scroll listeners first leaves this
        // one as the only pager on the list.
        endlessRecyclerOnScrollListener.setCurrentPage(0);
        rvList.clearOnScrollListeners();
        rvList.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    private void getHangout(int currentPage) {
        // Only page 0 resets paging and shows the cover loader, yet both callbacks hide the loader
        // on every page.
        if(currentPage == 0) {
            setLoadMoreScroll();
            showCoverNetworkLoading();
        }
        // Captured at request time. Example: page 2 is requested under FILM, the user picks FORK,
        // and the FILM page arrives after that; requestType FILM differs from FORK, so the page is
        // dropped.
        final HangoutType requestType = hangoutType;
        GetHangoutRequest getHangoutRequest = new GetHangoutRequest(currentPage);
        // Types without a category send the request with no category set.
        if(hangoutType.getCategory() != null)
            getHangoutRequest.setCategory(hangoutType.getCategory());
        getHangoutRequest.setRequestCallBack(new ApiObjectCallBack<GetHangoutResponse>() {
            @Override
            public void onSuccess(GetHangoutResponse response) {
                try {
                    // A nonzero code or a null list goes to checkCode with the server's code.
                    if (response.code == 0 && response.hangoutList != null) {
                        response.hangoutList = checkFavouriteHangout(response.hangoutList);

                        hideCoverNetworkLoading();
                        // Page 0 replaces the list and builds a new adapter. Later pages extend
                        // the adapter, which shares hangoutList, unless the category changed
                        // meanwhile.
                        if (currentPage == 0) {
                            hangoutList = response.hangoutList;
                            displayHangout();
                        } else if (requestType == hangoutType) {
                            hangoutAdapter.addData(response.hangoutList);
                        }
                    } else {
                        hideCoverNetworkLoading();

                        checkCode(response.code);
                    }
                } catch (Exception e) {
                    hideCoverNetworkLoading();

                    // Any exception thrown while handling the response is reported like a network
                    // failure, with code 1.
                    checkCode(1);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                hideCoverNetworkLoading();

                checkCode(1);
            }
        });
        getHangoutRequest.execute();
    }

    /**
     * Sets isUserFavourited on each hangout whose likeList holds the logged-in user's id, compared
     * ignoring case, and stops scanning that hangout at the first match. Example: likeList
     * ["ab12", "x9"] with user id "AB12" gives true. The flag is never set back to false, and the
     * list is changed in place and returned.
     */
    private List<Hangout> checkFavouriteHangout(List<Hangout> list) {
        if (list == null || list.isEmpty()) {
            return list;
        } else {
            String userID = MyApp.getInstance().mUser.id;
            for (Hangout item : list
                    ) {
                if (item.likeList != null && !item.likeList.isEmpty()) {
                    for (String likedUserId : item.likeList
                            ) {
                        if (likedUserId.equalsIgnoreCase(userID)) {
                            item.isUserFavourited = true;
                            break;
                        }
                    }
                }
            }
            return list;
        }
    }

    /**
     * Builds a new adapter over hangoutList each time, with item clicks coming back to
     * onItemClick.
     */
    private void displayHangout() {
        hangoutAdapter = new HangoutAdapter(hangoutList);
        hangoutAdapter.setOnRecyclerViewItemClick(this);
        rvList.setAdapter(hangoutAdapter);
    }

    @Override
    protected void onLoadingMore(int currentPage) {
        getHangout(currentPage);
    }

    @Override
    public void onItemClick(View v, int position) {
        // position indexes hangoutList, so it must stay in step with the adapter's rows.
        Hangout hangout = hangoutList.get(position);
        // The detail screen is pushed on the parent tab's child manager, so it stacks inside the
        // tab; this needs a parent fragment.
        NestedFragmentUtil.pushFragment(getParentFragment().getChildFragmentManager(),
                HangoutDetailFragment.newInstance(hangout), null);
    }


    @Override
    protected void getArgument(Bundle args) {

    }

    /**
     * Server and failure codes are handled by CoreActivity.checkCode; under any other activity
     * they are ignored.
     */
    private void checkCode(int code) {
        if (getActivity() instanceof CoreActivity) {
            ((CoreActivity) getActivity()).checkCode(code);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hangout;
    }

    @Override
    public String getScreenTitle() {
        // The title follows the selected filter.
        return hangoutType.getName();
    }

    @Override
    public HeaderOption getHeaderOption() {
        return HeaderOption.HANGOUT;
    }

    @Override
    public Screen getCurrentScreen() {
        return Screen.HANGOUT;
    }

    @Override
    public void onClick(View view) {
        // The four category options set hangoutType and reload. The info item closes the dropdown
        // and pushes the guide onto the tab's stack, and a tap on the dropdown background toggles
        // it.
        switch (view.getId()) {
            case R.id.hangout_drop_calendar:
                hangoutType = HangoutType.ALL;
                changeHangoutType();
                break;
            case R.id.hangout_drop_film:
                hangoutType = HangoutType.FILM;
                changeHangoutType();
                break;
            case R.id.hangout_drop_fork:
                hangoutType = HangoutType.FORK;
                changeHangoutType();
                break;
            case R.id.hangout_drop_location:
                hangoutType = HangoutType.EVENT;
                changeHangoutType();
                break;
            case R.id.hangout_drop_info:
                toggleDropDown();
                NestedFragmentUtil.pushFragment(getParentFragment().getChildFragmentManager(), HangoutGuideFragment.newInstance(), null);
                break;
            case R.id.hangout_drop_layout:
                toggleDropDown();
                break;
            default:
                break;
        }
        // Runs for every click, including ids the switch ignores, keeping the header arrow in step
        // with the toggled dropdown.
        flipArrow();
    }

    private void flipArrow() {
        if(getActivity() != null && getActivity() instanceof HomeV2Activity) {
            ((HomeV2Activity) getActivity()).headerManager.flipDropDown();
        }
    }

    @Override
    public void onDestroyView() {
        // When the view goes away with the dropdown open, the arrow is flipped back so the header
        // does not stay in its open state.
        if(llDropdown != null && llDropdown.getVisibility() == View.VISIBLE) {
            flipArrow();
        }
        super.onDestroyView();
    }

    /**
     * Order: send the new title to the header, close the dropdown, then reload page 0 for the new
     * filter. Without a commonListener the title is not updated, but the reload still happens.
     */
    private void changeHangoutType() {
        if (commonListener != null) {
            HeaderControlBean headerControlBean = new HeaderControlBean(hangoutType.getName(), HeaderOption.UPDATE_TITLE, true);
            headerControlBean.setCurrentScreen(getCurrentScreen());
            Bundle bundle = new Bundle();
            bundle.putParcelable(BASE_CONTROL, headerControlBean);
            commonListener.onCommonUIHandle(bundle);
        }
        toggleDropDown();
        getHangout(0);
    }
}
