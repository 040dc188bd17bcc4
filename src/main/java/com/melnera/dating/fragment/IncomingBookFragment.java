/*
 * Shows the signed-in user's incoming date requests in a list and passes the other party of a
 * tapped row to the host activity. initData or a pull-to-refresh calls getNewDateList. Its
 * callback copies the raw DateList results into MyApp, refreshes the counter, wraps each entry
 * with its counterpart User into a sorted BookBean list, and installs a new adapter through
 * displayNewDateList. The BookBean list and the adapter are kept as fields, so a re-created view
 * can show the last result at once and click positions map back to the same list the adapter
 * shows.
 */
package com.melnera.dating.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melnera.dating.adapter.IncomingBookAdapter;
import com.melnera.dating.api.request.GetIncomingBookRequest;
import com.melnera.dating.api.response.GetIncomingBookResponse;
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

/**
 * Incoming dating
 */
public class IncomingBookFragment extends MelneraSwipeRefreshFragment implements OnRecyclerViewItemClick {
    public static final String ITEM_CLICK = "IncomingBookFragment.ITEM_CLICK";
    /**
     * Set in onAttach from the host Context. A host that does not implement the interface makes
     * attach fail with ClassCastException.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * The same list instance is handed to the adapter, so an adapter position indexes it directly
     * in onItemClick.
     */
    private ArrayList<BookBean> bookBeanArrayList;

    private IncomingBookAdapter incomingBookAdapter;

    public IncomingBookFragment() {
        // Required empty public constructor
    }

    public static IncomingBookFragment newInstance() {
        IncomingBookFragment fragment = new IncomingBookFragment();
        return fragment;
    }

    @Override
    protected void getArgument(Bundle bundle) {

    }

    @Override
    protected void onRefreshData() {
        getNewDateList();
    }

    @Override
    protected void initView(View view) {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    protected void initData() {
        // A null adapter means no fetch has succeeded yet. displayNewDateList needs a non-null
        // adapter, so a previous result is shown before refetching only when one exists.
        if (incomingBookAdapter == null) {
            getNewDateList();
        } else {
            displayNewDateList();
            getNewDateList();
        }
    }

    private void getNewDateList() {
        showCoverNetworkLoading();
        GetIncomingBookRequest incomingBookRequest = new GetIncomingBookRequest();
        incomingBookRequest.setRequestCallBack(new ApiObjectCallBack<GetIncomingBookResponse>() {
            @Override
            public void onSuccess(GetIncomingBookResponse getIncomingBookResponse) {
                // Code 0 is treated as success. Any other code, or onFail, only hides the loader
                // and leaves the previous adapter and list on screen.
                if (getIncomingBookResponse.code == 0) {
                    MyApp.getInstance().setListIncomingBook(new ArrayList<>(getIncomingBookResponse.dateList));
                    updateCounter();

                    bookBeanArrayList = getNewDateData(getIncomingBookResponse.dateList);
                    incomingBookAdapter = new IncomingBookAdapter(bookBeanArrayList);

                    displayNewDateList();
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
        incomingBookRequest.execute();
    }

    private void displayNewDateList() {
        hideCoverNetworkLoading();

        incomingBookAdapter.setOnRecyclerViewItemClick(this);
        rvList.setAdapter(incomingBookAdapter);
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

    public ArrayList<BookBean> getNewDateData(List<DateList> dateListList) {
        ArrayList<BookBean> bookBeanArrayList = new ArrayList<>();
        for (DateList dateList : dateListList) {
            // Each BookBean pairs the raw entry with the counterpart found by getUserByDate. The
            // whole list is then ordered by NewDateBeanComparator before display.
            bookBeanArrayList.add(new BookBean(dateList, getUserByDate(dateList)));
        }

        Collections.sort(bookBeanArrayList, new NewDateBeanComparator());

        return bookBeanArrayList;
    }

    /**
     * Picks the other party by comparing the date's to field with the signed-in username, ignoring
     * case. With the user 'u1', an entry from 'u2' to 'U1' yields the user looked up for 'u2',
     * while any other entry yields the one for its to field.
     */
    public User getUserByDate(DateList dateList) {
        // Get user from All
        return (dateList.to.equalsIgnoreCase(MyApp.getInstance().mUser.username))
                ? UserUtil.getUserFromAll(dateList.from)
                : UserUtil.getUserFromAll(dateList.to);
    }

    @Override
    public void onItemClick(View view, int position) {
        User user = bookBeanArrayList.get(position).user;
        // No event is sent when the lookup found no user or when no listener is attached.
        if (null != user && null != mListener) {
            mListener.onLoadData(ITEM_CLICK, user);
        }
    }

    @Override
    public Screen getCurrentScreen() {
        return null;
    }
}
