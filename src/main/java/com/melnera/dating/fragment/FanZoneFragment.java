/*
 * Shows the fan-zone user list in the inherited pull-to-refresh list and passes a tapped row's
 * user to the host activity. The first initData fetches from the server; later calls rebuild the
 * list from the last response, and a refresh always fetches. A response with code 0 stores a copy
 * of its users in the app-wide MyApp instance, calls updateCounter and builds a new adapter. Any
 * other code, an exception in that path, or a network failure goes to the activity's checkCode.
 * onAttach requires the host to implement OnFragmentInteractionListener.
 */
package com.melnera.dating.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melnera.dating.adapter.FanZoneAdapter;
import com.melnera.dating.api.request.GetFanZoneRequest;
import com.melnera.dating.api.response.GetFanZoneResponse;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.core.CoreActivity;
import com.melnera.dating.core.HeaderOption;
import com.melnera.dating.interfaces.OnFragmentInteractionListener;
import com.melnera.dating.interfaces.Screen;

import java.util.ArrayList;

import vn.app.base.api.volley.callback.ApiObjectCallBack;
import vn.app.base.callback.OnRecyclerViewItemClick;

public class FanZoneFragment extends MelneraSwipeRefreshFragment implements OnRecyclerViewItemClick {

    public static final String ITEM_CLICK = "FavoriteFragment.ITEM_CLICK";

    private FanZoneAdapter fanZoneAdapter;

    /**
     * Holds the latest response even when its code is non-zero; displayFanZone and onItemClick
     * both read users from it.
     */
    GetFanZoneResponse fanZoneResponse;
    private OnFragmentInteractionListener mListener;


    public static FanZoneFragment newInstance() {
        return new FanZoneFragment();
    }


    @Override
    public Screen getCurrentScreen() {
        return Screen.FANZONE;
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
        getFanZone();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        // The adapter is set only by displayFanZone, so a non-null adapter means fanZoneResponse
        // already holds data; e.g. returning to this screen reuses that data without sending a new
        // request.
        if (fanZoneAdapter == null) {
            getFanZone();
        } else {
            displayFanZone();
        }
    }

    private void getFanZone() {
        // Both callbacks hide the cover loading, so it is removed whether the request succeeds or
        // fails.
        showCoverNetworkLoading();
        GetFanZoneRequest request = new GetFanZoneRequest();
        request.setRequestCallBack(new ApiObjectCallBack<GetFanZoneResponse>() {
            @Override
            public void onSuccess(GetFanZoneResponse data) {
                hideCoverNetworkLoading();
                fanZoneResponse = data;
                //check get fan zone
                try {
                    if (fanZoneResponse.code == 0) {
                        // Storing a new ArrayList means that changes made through the app-wide
                        // list do not reach data.users, which the adapter and onItemClick read.
                        MyApp.getInstance().setListFanZone(new ArrayList<>(data.users));
                        updateCounter();
                        displayFanZone();
                    } else {
                        checkCode(fanZoneResponse.code);
                    }

                } catch (Exception e) {
                    // An exception in the success path, such as a null users list making the
                    // ArrayList copy throw, is reported as code 1, the same code used for a
                    // network failure.
                    checkCode(1);
                }
            }

            @Override
            public void onFail(int i, String s) {
                hideCoverNetworkLoading();
                // The failure code and message from the request are dropped; every failure reaches
                // checkCode as 1.
                checkCode(1);
            }
        });
        request.execute();
    }

    private void displayFanZone() {
        // A new adapter is built on every call, which requires fanZoneResponse to be non-null.
        fanZoneAdapter = new FanZoneAdapter(fanZoneResponse.users);
        fanZoneAdapter.setOnRecyclerViewItemClick(this);
        rvList.setAdapter(fanZoneAdapter);
    }

    @Override
    public boolean isShowBottomBar() {
        return false;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Casting here makes a host without the interface fail at attach time with a readable
            // message, rather than at the first row tap.
            mListener = ((OnFragmentInteractionListener) context);
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    private void checkCode(int code) {
        // getActivity returns null once the fragment is detached, and instanceof is false for
        // null, so a late response reports nothing.
        if (getActivity() instanceof CoreActivity) {
            ((CoreActivity) getActivity()).checkCode(code);
        }
    }

    @Override
    public String getScreenTitle() {
        return "FANZONE";
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the same users list the adapter was built from; e.g. tapping the
        // third row sends users.get(2) under the ITEM_CLICK key.
        mListener.onLoadData(ITEM_CLICK, fanZoneResponse.users.get(position));
    }
}
