/*
 * Shows the user's activity log in the order set by LogListDateComparator and reports taps to the
 * host activity. getHistory runs on first load and on pull-to-refresh: it replaces historyList
 * with a sorted copy of the response, calls initUser on each entry, publishes the list to MyApp,
 * calls updateCounter and rebuilds the adapter. A tap passes the entry's user to the host's
 * OnFragmentInteractionListener and then tells the server the entry was seen. historyList is
 * shared by the adapter, MyApp and onItemClick, so row positions index it directly and read marks
 * show through all three.
 */
package com.melnera.dating.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melnera.dating.R;
import com.melnera.dating.adapter.HistoryAdapter;
import com.melnera.dating.api.request.GetHistoryLogRequest;
import com.melnera.dating.api.request.SeenHistoryLogRequest;
import com.melnera.dating.api.response.GetHistoryLogResponse;
import com.melnera.dating.api.response.MelneraBaseResponse;
import com.melnera.dating.api.response.data.LogList;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.core.CoreActivity;
import com.melnera.dating.core.HeaderOption;
import com.melnera.dating.interfaces.OnFragmentInteractionListener;
import com.melnera.dating.interfaces.Screen;
import com.melnera.dating.util.LogListDateComparator;

import java.util.ArrayList;
import java.util.Collections;

import vn.app.base.api.volley.callback.ApiObjectCallBack;
import vn.app.base.callback.OnRecyclerViewItemClick;

public class HistoryFragment extends MelneraSwipeRefreshFragment
        implements View.OnClickListener, OnRecyclerViewItemClick {
    /**
     * Key passed to onLoadData together with the tapped entry's user.
     */
    public static final String ITEM_CLICK = "HistoryFragment.ITEM_CLICK";
    /**
     * Tag sent to onViewClick when btnBack is clicked.
     */
    public static final String BACK = "BACK";
    /**
     * Replaced, not cleared, on each successful load; an adapter built earlier keeps the old list
     * until displayHistory runs.
     */
    private ArrayList<LogList> historyList = new ArrayList<>();
    private HistoryAdapter historyAdapter;
    private OnFragmentInteractionListener mListener;

    public static HistoryFragment newInstance() {
        HistoryFragment fragment = new HistoryFragment();

        return fragment;
    }

    @Override
    protected void onRefreshData(){
        getHistory();
    }

    @Override
    protected void getArgument(Bundle args) {

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        // A null adapter means nothing has been fetched yet; otherwise the recreated view rebinds
        // the kept list without a request.
        if (historyAdapter == null) {
            getHistory();
        } else {
            displayHistory();
        }
    }

    private void getHistory() {
        showCoverNetworkLoading();
        GetHistoryLogRequest getHistoryLogRequest = new GetHistoryLogRequest();
        getHistoryLogRequest.setRequestCallBack(new ApiObjectCallBack<GetHistoryLogResponse>() {
            @Override
            public void onSuccess(GetHistoryLogResponse response) {
                hideCoverNetworkLoading();
                if (response.code == 0) {
                    // Copied first, so sorting does not reorder the response's own list.
                    historyList = new ArrayList<>(response.logList);
                    Collections.sort(historyList, new LogListDateComparator());
                    for (LogList item : historyList
                            ) {
                        item.initUser();
                    }
                    // The same list object goes to MyApp and, below, to the adapter.
                    MyApp.getInstance().setListHistoryLog(historyList);
                    updateCounter();
                    displayHistory();
                } else {
                    // On a nonzero code the shown list is left as it was.
                    checkCode(response.code);
                }
            }

            @Override
            public void onFail(int errorCode, String message) {
                hideCoverNetworkLoading();
                // Network failures are reported as the generic code 1.
                checkCode(1);
            }
        });
        getHistoryLogRequest.execute();
    }

    private void displayHistory() {
        historyAdapter = new HistoryAdapter(historyList);
        historyAdapter.setOnRecyclerViewItemClick(this);
        rvList.setAdapter(historyAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement the listener; otherwise attaching fails with a
            // ClassCastException naming the context.
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    private void checkCode(int code) {
        if (getActivity() instanceof CoreActivity) {
            ((CoreActivity) getActivity()).checkCode(code);
        }
    }

    @Override
    public Screen getCurrentScreen() {
        return Screen.HISTORY;
    }

    @Override
    public HeaderOption getHeaderOption() {
        return HeaderOption.TITLE_WITH_BACK;
    }

    @Override
    public String getScreenTitle() {
        return "LỊCH SỬ HOẠT ĐỘNG";
    }

    @Override
    public boolean isShowBottomBar() {
        return false;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                mListener.onViewClick(BACK);
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        final LogList logList = historyList.get(position);
        // Entries without a user are not forwarded, but they are still marked seen.
        if (logList.user != null) {
            mListener.onLoadData(ITEM_CLICK, logList.user);
        }
        // A seen request is sent on every tap, even for entries already read.
        SeenHistoryLogRequest seenHistoryLogRequest = new SeenHistoryLogRequest(logList.id);
        seenHistoryLogRequest.setRequestCallBack(new ApiObjectCallBack<MelneraBaseResponse>() {
            @Override
            public void onSuccess(MelneraBaseResponse response) {
                // On success the tapped entry is marked read and only its row, if still listed, is
                // redrawn. A failure leaves it unread with no message.
                if (response.code == 0) {
                    logList.isRead = true;
                    int position = historyList.indexOf(logList);
                    if (historyAdapter != null && position >= 0)
                        historyAdapter.notifyItemChanged(position);
                }


            }

            @Override
            public void onFail(int errorCode, String message) {
            }
        });
        seenHistoryLogRequest.execute();
    }

}
