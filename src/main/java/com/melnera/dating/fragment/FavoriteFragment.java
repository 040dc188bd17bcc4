/*
 * Shows the user's favourite list in the inherited pull-to-refresh list and passes a tapped row's
 * user to the host activity. The first initData requests the list from the server; later calls
 * redraw from the stored response, and pulling to refresh always requests again. When the response
 * code is 0, a copy of its users goes into the MyApp instance, updateCounter runs and a new
 * adapter is set. Other codes, exceptions in that path and network failures are handed to the
 * activity's checkCode. onAttach requires the host to implement OnFragmentInteractionListener.
 */
package com.melnera.dating.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melnera.dating.adapter.FanZoneAdapter;
import com.melnera.dating.api.request.GetFavouriteListRequest;
import com.melnera.dating.api.response.GetFavouriteListResponse;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.core.CoreActivity;
import com.melnera.dating.core.HeaderOption;
import com.melnera.dating.interfaces.OnFragmentInteractionListener;
import com.melnera.dating.interfaces.Screen;

import java.util.ArrayList;

import vn.app.base.api.volley.callback.ApiObjectCallBack;
import vn.app.base.callback.OnRecyclerViewItemClick;

public class FavoriteFragment extends MelneraSwipeRefreshFragment implements OnRecyclerViewItemClick {

    public static final String ITEM_CLICK = "FavoriteFragment.ITEM_CLICK";
    /**
     * Non-null only after displayFavourite has run, which initData uses to tell a first visit from
     * a return.
     */
    private FanZoneAdapter favouriteAdapter;

    /**
     * Replaced by every successful callback, including those with a non-zero code;
     * displayFavourite and onItemClick read its users.
     */
    GetFavouriteListResponse favouriteData;
    private OnFragmentInteractionListener mListener;


    public static FavoriteFragment newInstance() {
        return new FavoriteFragment();
    }


    @Override
    public Screen getCurrentScreen() {
        return Screen.FAVORITE;
    }

    @Override
    public HeaderOption getHeaderOption() {
        return HeaderOption.TITLE_WITH_BACK;
    }

    @Override
    protected void getArgument(Bundle bundle) {

    }

    @Override
    protected void onRefreshData() {
        getFavourite();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        // Without an adapter there is nothing to redraw, so the list is fetched; otherwise the
        // last favouriteData is shown again with no network call.
        if (favouriteAdapter == null) {
            getFavourite();
        } else {
            displayFavourite();
        }
    }

    private void getFavourite() {
        // Each path through the two callbacks below hides this loading cover again.
        showCoverNetworkLoading();
        GetFavouriteListRequest request = new GetFavouriteListRequest();
        request.setRequestCallBack(new ApiObjectCallBack<GetFavouriteListResponse>() {
            @Override
            public void onSuccess(GetFavouriteListResponse data) {
                hideCoverNetworkLoading();
                try {
                    favouriteData = data;

                    if (favouriteData.code == 0) {
                        // The app-wide list gets its own copy, so changes made through it leave
                        // data.users, which backs the adapter, unchanged.
                        MyApp.getInstance().setListUserFavorite(new ArrayList<>(data.users));
                        updateCounter();
                        displayFavourite();
                    } else {
                        checkCode(favouriteData.code);
                    }

                } catch (Exception e) {
                    // A null response or a null users list lands here and is treated like a
                    // network failure, as code 1.
                    checkCode(1);
                }
            }

            @Override
            public void onFail(int i, String s) {
                hideCoverNetworkLoading();
                // The error code and message from the request are not used; the activity always
                // sees 1.
                checkCode(1);
            }
        });
        request.execute();
    }

    private void displayFavourite() {
        favouriteAdapter = new FanZoneAdapter(favouriteData.users);
        favouriteAdapter.setOnRecyclerViewItemClick(this);
        rvList.setAdapter(favouriteAdapter);
    }

    @Override
    public boolean isShowBottomBar() {
        return false;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails here with a message that names
            // it, rather than later when a row is tapped.
            mListener = ((OnFragmentInteractionListener) context);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position refers to favouriteData.users, the list the current adapter was built from;
        // e.g. the first row sends users.get(0).
        mListener.onLoadData(ITEM_CLICK, favouriteData.users.get(position));
    }

    private void checkCode(int code) {
        // A detached fragment has a null activity, which fails the instanceof test, so the code is
        // not reported.
        if (getActivity() instanceof CoreActivity) {
            ((CoreActivity) getActivity()).checkCode(code);
        }
    }

    @Override
    public String getScreenTitle() {
        return "FAVOURITE LIST";
    }
}
