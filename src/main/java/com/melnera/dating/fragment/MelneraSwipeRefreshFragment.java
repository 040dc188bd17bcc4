/*
 * Supplies a base for list screens. It inflates a layout holding a swipe-refresh container and a
 * RecyclerView, sends the pull gesture to the subclass's onRefreshData, and keeps the refresh
 * spinner tied to the base class's network-loading hooks. Subclasses call setLoadMore once the
 * views exist to get paging callbacks through onLoadingMore. The spinner stops either in
 * hideCoverNetworkLoading or once the initial response is handled. The two activity helpers
 * forward only when the host is a HomeV2Activity.
 */
package com.melnera.dating.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melnera.dating.HomeV2Activity;
import com.melnera.dating.R;

import vn.app.base.customview.endlessrecycler.EndlessRecyclerOnScrollListener;

/**
 * Base fragment showing a list inside a swipe-to-refresh layout.
 */
public abstract class MelneraSwipeRefreshFragment extends MelneraFragment implements SwipeRefreshLayout.OnRefreshListener{
  //
  // UI Variables
  //
  protected SwipeRefreshLayout mSwipeRefreshLayout;
  protected RecyclerView rvList;

  //
  // Life cycle handler methods
  //
  @Override
  protected int getLayoutId() {
    return R.layout.common_swipe_to_refresh_list;
  }

  @Override
  protected void initCommonViews(View view) {
    super.initCommonViews(view);

    // Init views
    mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
    rvList = (RecyclerView) view.findViewById(R.id.recycerList);
    // Registering this fragment routes each pull gesture to onRefresh, which calls onRefreshData.
    mSwipeRefreshLayout.setOnRefreshListener(this);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark);
  }

  public void setCanRefresh(boolean refresh){
    // Guards calls made before initCommonViews has found the layout, when the field is still null.
    if(mSwipeRefreshLayout != null) {
      mSwipeRefreshLayout.setEnabled(refresh);
    }
  }

  protected abstract void onRefreshData();
  protected void onLoadingMore( int page){
  }

  protected void setLoadMore(){
    if(rvList != null){
      // Each call adds another scroll listener, so calling setLoadMore twice makes onLoadingMore
      // run twice per page.
      rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadMore(int page) {
          onLoadingMore(page);
        }
      });
    }
  }

  //
  // Initial response handler
  //
  @Override
  protected void initialResponseHandled() {
    super.initialResponseHandled();
    // Stop refresh layout
    mSwipeRefreshLayout.setRefreshing(false);
  }

  //
  // Handle refresh layout
  //
  @Override
  public void onRefresh() {
    onRefreshData();
  }

  @Override
  protected void showCoverNetworkLoading() {
    mSwipeRefreshLayout.setRefreshing(true);
    // Keeps the inherited isLoading flag in step with the spinner shown above.
    isLoading = true;
  }

  @Override
  protected void hideCoverNetworkLoading() {
    mSwipeRefreshLayout.setRefreshing(false);
    isLoading = false;
  }

  protected void updateCounter() {
    // The instanceof test also fails on null, so this does nothing when detached or hosted by any
    // other activity.
    if(getActivity() != null && getActivity() instanceof HomeV2Activity) {
      ((HomeV2Activity) getActivity()).updateCount();
    }
  }
  protected void showNotificationDialog(){
    if(getActivity()!=null && getActivity() instanceof HomeV2Activity){
      ((HomeV2Activity)getActivity()).showNotificationDialog();
    }
  }

}
