/*
 * Loads the user's notifications, marks which are already seen, and shows them in a list. Tapping
 * an unseen item reports it as seen, and tapping a new-member entry opens that member's profile
 * dialog. getNotification fetches the list, sorts it with NotificationDateComparator and fills in
 * new-member users, then chains getSeenNotification. That call stores the seen ids and the
 * notifications in MyApp, updates the counter and builds the adapter. notificationResponse is the
 * shared state: the adapter, the click handler and updateNewMemData all read its
 * notificationDataList, and each display builds a new adapter from it.
 */
package com.melnera.dating.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melnera.dating.adapter.NotificationAdapter;
import com.melnera.dating.adapter.viewholder.NotificationViewHolder;
import com.melnera.dating.api.request.GetNotificationRequest;
import com.melnera.dating.api.request.GetSeenNotificationListRequest;
import com.melnera.dating.api.request.SeenNotificationRequest;
import com.melnera.dating.api.response.GetNotificationResponse;
import com.melnera.dating.api.response.GetSeenNotificationListResponse;
import com.melnera.dating.api.response.MelneraBaseResponse;
import com.melnera.dating.api.response.data.NotificationData;
import com.melnera.dating.api.response.data.User;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.core.CoreActivity;
import com.melnera.dating.core.HeaderOption;
import com.melnera.dating.dialog.ProfileDialogFragment;
import com.melnera.dating.interfaces.Screen;
import com.melnera.dating.util.NotificationDateComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.app.base.api.volley.callback.ApiObjectCallBack;
import vn.app.base.callback.OnRecyclerViewItemClick;
import vn.app.base.util.DebugLog;

/**
 * NotificationFragment notification fragment
 */
public class NotificationFragment extends MelneraSwipeRefreshFragment implements OnRecyclerViewItemClick, NotificationViewHolder.OnNewMemClick {
    /**
     * Last response received. The whole screen reads its list, so it must be set before
     * displayNotification runs.
     */
    private GetNotificationResponse notificationResponse;

    private NotificationAdapter notificationAdapter;

    public NotificationFragment() {
        // Required empty public constructor
    }

    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @Override
    protected void getArgument(Bundle bundle) {

    }

    @Override
    public String getScreenTitle() {
        return "THÔNG BÁO";
    }

    @Override
    protected void onRefreshData() {
        getNotification();
    }

    /**
     * Reruns the new-member name parsing on the cached list; does nothing before a response with a
     * list has arrived.
     */
    public void updateNewMemData() {
        if (null != notificationResponse && null != notificationResponse.notificationDataList) {
            updateNewMemNotification(notificationResponse.notificationDataList);
        }
    }

    @Override
    protected void initView(View view) {
        // The base header update runs only if the fragment is visible at this point; the layout
        // manager is set either way.
        if (isVisible()) {
            super.initView(view);
        }
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        // A re-created view with an adapter already present only redraws the cached response and
        // does not fetch again; fresh data comes only from a refresh.
        if (notificationAdapter == null) {
            getNotification();
        } else {
            displayNotification();
        }
    }

    private void getNotification() {
        // The loader stays up across both chained requests. It is hidden in the seen-list callback
        // or on any failure in this one.
        showCoverNetworkLoading();

        GetNotificationRequest request = new GetNotificationRequest(1);
        request.setRequestCallBack(new ApiObjectCallBack<GetNotificationResponse>() {
            @Override
            public void onSuccess(GetNotificationResponse getNotificationResponse) {
                try {
                    notificationResponse = getNotificationResponse;
                    if (notificationResponse.code == 0 && notificationResponse.notificationDataList != null) {
                        Collections.sort(notificationResponse.notificationDataList, new NotificationDateComparator());

                        updateNewMemNotification(notificationResponse.notificationDataList);

                        getSeenNotification();
                    } else {
                        hideCoverNetworkLoading();
                        checkCode(notificationResponse.code);
                    }
                } catch (Exception e) {
                    hideCoverNetworkLoading();
                    checkCode(1);
                }

            }

            @Override
            public void onFail(int i, String s) {
                hideCoverNetworkLoading();
                checkCode(1);
            }
        });
        request.execute();
    }

    private void updateNewMemNotification(List<NotificationData> notificationDataList) {
        // A null or empty list is a no-op.
        if (notificationDataList == null || notificationDataList.isEmpty()) return;

        for (NotificationData notificationData : notificationDataList) {
            if (notificationData.title.contains("Thông báo Thành viên mới")) { // New mem noti
                // The member name is the trimmed text between the greeting phrase and the first
                // '('. For content '... chào đón Thành viên abc (...)', the name is 'abc', which
                // is passed to updateUser.
                String name = notificationData.content.substring(notificationData.content.indexOf("chào đón Thành viên")
                        + "chào đón Thành viên".length(), notificationData.content.indexOf("(")).trim();
                DebugLog.i("name: " + name);
                notificationData.updateUser(name);
            }
        }
    }

    private void getSeenNotification() {
        GetSeenNotificationListRequest getSeenNotificationListRequest = new GetSeenNotificationListRequest();
        getSeenNotificationListRequest.setRequestCallBack(new ApiObjectCallBack<GetSeenNotificationListResponse>() {
            @Override
            public void onSuccess(GetSeenNotificationListResponse getSeenNotificationListResponse) {
                // The loader is hidden here whatever the outcome, ending the wait that began in
                // getNotification.
                hideCoverNetworkLoading();
                if (getSeenNotificationListResponse.code == 0) {
                    // The seen ids are stored in MyApp before initSeen runs on each item. The
                    // notification copy is stored after that pass, followed by the counter
                    // refresh.
                    MyApp.getInstance().setListSeenNotificationData(new ArrayList<>(getSeenNotificationListResponse.seenNotiList));
                    for (NotificationData notificationData : notificationResponse.notificationDataList) {
                        notificationData.initSeen();
                    }
                    MyApp.getInstance().setListNotificationData(new ArrayList<>(notificationResponse.notificationDataList));
                    updateCounter();
                }

                // The list is displayed even when the seen list failed to load or returned a
                // non-zero code, just without the initSeen pass.
                displayNotification();
            }

            @Override
            public void onFail(int i, String s) {
                hideCoverNetworkLoading();
                displayNotification();
            }
        });
        getSeenNotificationListRequest.execute();
    }

    private void displayNotification() {
        notificationAdapter = new NotificationAdapter(notificationResponse.notificationDataList);

        notificationAdapter.setOnRecyclerViewItemClick(this);
        notificationAdapter.setOnNewMemClick(this);
        rvList.setAdapter(notificationAdapter);
    }

    @Override
    public void onItemClick(View view, final int finalPosition) {
        final NotificationData item = notificationResponse.notificationDataList.get(finalPosition);

        // Already-seen items send no request.
        if (item.isSeen) return;

        SeenNotificationRequest request = new SeenNotificationRequest(item.id);
        request.setRequestCallBack(new ApiObjectCallBack<MelneraBaseResponse>() {
            @Override
            public void onSuccess(MelneraBaseResponse baseResponse) {
                if (baseResponse.code == 0) {
                    // On success, the id joins the MyApp seen list and every item re-runs
                    // initSeen. The tapped item is then forced to seen before only its row is
                    // redrawn. A failed request changes nothing.
                    MyApp.getInstance().listSeenNotificationData.add(item.id);
                    for (NotificationData notificationData : notificationResponse.notificationDataList) {
                        notificationData.initSeen();
                    }
                    notificationResponse.notificationDataList.get(finalPosition).isSeen = true;

                    if (notificationAdapter != null)
                        notificationAdapter.notifyItemChanged(finalPosition);
                }
            }

            @Override
            public void onFail(int i, String s) {
            }
        });
        request.execute();
    }

    private void checkCode(int code) {
        // Error codes reach the host only when it is a CoreActivity; otherwise they are dropped.
        if(getActivity() instanceof CoreActivity){
            ((CoreActivity) getActivity()).checkCode(code);
        }
    }

    @Override
    public HeaderOption getHeaderOption() {
        return HeaderOption.TITLE_WITH_MENU;
    }

    @Override
    public Screen getCurrentScreen() {
        return Screen.NOTI;
    }

    @Override
    public void OnNewMemClick(User user) {
        ProfileDialogFragment
                .newInstance(getActivity(), user)
                .show(getFragmentManager(), "ProfileDialogFragment");
    }
}
