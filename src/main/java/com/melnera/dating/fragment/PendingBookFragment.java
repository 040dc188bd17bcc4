/*
 * Lists the signed-in user's pending date requests and forwards the other party of a tapped row to
 * the host activity. initData or a pull-to-refresh calls getPendingBook. Its callback copies the
 * raw DateList results into MyApp, wraps each entry with its counterpart User into a BookBean list
 * sorted by NewDateBeanComparator, and installs a fresh adapter through displayPendingBookList.
 * pendingBookArray and pendingBookAdapter outlive view re-creation, so the previous result shows
 * at once while a new fetch runs, and click positions index the same list the adapter displays.
 */
package com.melnera.dating.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melnera.dating.adapter.PendingBookAdapter;
import com.melnera.dating.api.request.GetPendingBookRequest;
import com.melnera.dating.api.response.GetPendingBookResponse;
import com.melnera.dating.api.response.data.DateList;
import com.melnera.dating.api.response.data.User;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.bean.BookBean;
import com.melnera.dating.interfaces.OnFragmentInteractionListener;
import com.melnera.dating.interfaces.Screen;
import com.melnera.dating.util.NewDateBeanComparator;
import com.melnera.dating.util.UserUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.app.base.api.volley.callback.ApiObjectCallBack;
import vn.app.base.callback.OnRecyclerViewItemClick;

public class PendingBookFragment extends MelneraSwipeRefreshFragment implements OnRecyclerViewItemClick {
    public static final String ITEM_CLICK = "PendingBookFragment.ITEM_CLICK";
    /**
     * Assigned in onAttach. Attaching to a host that lacks OnFragmentInteractionListener throws
     * ClassCastException with the host's toString in the message.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Same instance the adapter was built with, so onItemClick can use the adapter position as its
     * index.
     */
    private ArrayList<BookBean> pendingBookArray;

    private PendingBookAdapter pendingBookAdapter;

    public PendingBookFragment() {
        // Required empty public constructor
    }

    public static PendingBookFragment newInstance() {
        return new PendingBookFragment();
    }

    @Override
    protected void getArgument(Bundle bundle) {

    }

    @Override
    protected void onRefreshData() {
        getPendingBook();
    }

    @Override
    protected void initView(View view) {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    @Override
    protected void initData() {
        // displayPendingBookList dereferences the adapter, so the cached list is shown only after
        // an earlier fetch succeeded; a refetch follows either way.
        if (pendingBookAdapter == null) {
            getPendingBook();
        } else {
            displayPendingBookList();
            getPendingBook();
        }
    }

    private void getPendingBook() {
        showCoverNetworkLoading();

        GetPendingBookRequest pendingBookRequest = new GetPendingBookRequest();
        pendingBookRequest.setRequestCallBack(new ApiObjectCallBack<GetPendingBookResponse>() {
            @Override
            public void onSuccess(GetPendingBookResponse getPendingBookResponse) {
                // Only code 0 replaces the data. Other codes and onFail just hide the loader and
                // keep the old list and adapter.
                if (getPendingBookResponse.code == 0) {
                    // MyApp receives its own ArrayList copy of the raw entries, and no counter
                    // update follows on this screen.
                    MyApp.getInstance().setListPendingBook(new ArrayList<>(getPendingBookResponse.dateList));

                    pendingBookArray = getPendingDateData(getPendingBookResponse.dateList);
                    pendingBookAdapter = new PendingBookAdapter(pendingBookArray);

                    displayPendingBookList();
                } else {
                    // TODO handle error
                    hideCoverNetworkLoading();
                }
            }

            @Override
            public void onFail(int i, String s) {
                // TODO handle error
                hideCoverNetworkLoading();
            }
        });
        pendingBookRequest.execute();
    }

    private void displayPendingBookList() {
        hideCoverNetworkLoading();

        pendingBookAdapter.setOnRecyclerViewItemClick(this);
        rvList.setAdapter(pendingBookAdapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mListener = (OnFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    public ArrayList<BookBean> getPendingDateData(List<DateList> dateListList) {
        ArrayList<BookBean> bookBeanArrayList = new ArrayList<>();
        for (DateList dateList : dateListList) {
            // Entries keep the server order only until the sort below.
            bookBeanArrayList.add(new BookBean(dateList, getUserByDate(dateList)));
        }

        Collections.sort(bookBeanArrayList, new NewDateBeanComparator());

        return bookBeanArrayList;
    }

    /**
     * The counterpart is 'from' when 'to' matches the signed-in username ignoring case, else 'to'.
     * For the user 'u1', an entry from 'U1' to 'u3' looks up 'u3'.
     */
    public User getUserByDate(DateList dateList) {
        // Get user from All
        return (dateList.to.equalsIgnoreCase(MyApp.getInstance().mUser.username))
                ? UserUtil.getUserFromAll(dateList.from)
                : UserUtil.getUserFromAll(dateList.to);
    }

    @Override
    public void onItemClick(View view, int position) {
        User user = pendingBookArray.get(position).user;
        // Skips the event when no user was found or no listener is attached.
        if (null != user && null != mListener) {
            mListener.onLoadData(ITEM_CLICK, user);
        }
    }

    @Override
    public Screen getCurrentScreen() {
        return null;
    }
}
