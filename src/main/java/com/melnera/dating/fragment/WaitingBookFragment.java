/*
 * Lists the user's waiting date bookings. initData shows any adapter already built and always
 * fetches again; getWaitDateList sends GetWaitingBookRequest, and on code 0 stores a copy of the
 * date list in MyApp, pairs each entry with the other participant in a BookBean, sorts them with
 * NewDateBeanComparator and installs a fresh adapter. Item and avatar taps go to the host
 * activity, which must implement OnFragmentInteractionListener, under the ITEM_CLICK or
 * AVATAR_CLICK key. Pull-to-refresh reruns the same fetch.
 */
package com.melnera.dating.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melnera.dating.adapter.WaitingBookAdapter;
import com.melnera.dating.api.request.GetWaitingBookRequest;
import com.melnera.dating.api.response.GetWaitingBookResponse;
import com.melnera.dating.api.response.data.DateList;
import com.melnera.dating.api.response.data.User;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.bean.BookBean;
import com.melnera.dating.interfaces.AvatarOnClickListener;
import com.melnera.dating.interfaces.OnFragmentInteractionListener;
import com.melnera.dating.interfaces.Screen;
import com.melnera.dating.util.NewDateBeanComparator;
import com.melnera.dating.util.UserUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.app.base.api.volley.callback.ApiObjectCallBack;
import vn.app.base.callback.OnRecyclerViewItemClick;

public class WaitingBookFragment extends MelneraSwipeRefreshFragment implements OnRecyclerViewItemClick, AvatarOnClickListener {
  private ArrayList<BookBean> waitDateBeanArrayList;
  private WaitingBookAdapter waitingBookAdapter;
  public static final String ITEM_CLICK = "WaitingBookFragment.ITEM_CLICK";
  public static final String AVATAR_CLICK = "WaitingBookFragment.AVATAR_CLICK";
  public static WaitingBookFragment newInstance() {
    WaitingBookFragment waitingBookFragment = new WaitingBookFragment();
    return waitingBookFragment;
  }
  @Override
  protected void onRefreshData() {
    getWaitDateList();
  }

  @Override
  protected void initView(View rootView) {
    // Only the layout manager is set here; the adapter is attached in displayWaitDateList once
    // data is ready.
    rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
  }

  @Override
  protected void getArgument(Bundle arg) {

  }

  @Override
  protected void initData() {
    // A non-null adapter means an earlier fetch succeeded, so the old list is shown at once and
    // then refreshed.
    if(waitingBookAdapter==null) {
      getWaitDateList();
    }
    else {
      displayWaitDateList();
      getWaitDateList();
    }
  }

  private void getWaitDateList() {
    showCoverNetworkLoading();
    GetWaitingBookRequest request = new GetWaitingBookRequest();
    request.setRequestCallBack(new ApiObjectCallBack<GetWaitingBookResponse>() {
      @Override
      public void onSuccess(GetWaitingBookResponse response) {
          // A nonzero code keeps the current list but still hides the spinner.
          if(response.code == 0) {
            // A new ArrayList is stored so later changes to MyApp's list do not alter
            // response.dateList itself.
            MyApp.getInstance().setListWaitingBook(new ArrayList<DateList>(response.dateList));
            waitDateBeanArrayList = getNewDateData(response.dateList);
            waitingBookAdapter = new WaitingBookAdapter(waitDateBeanArrayList);
            displayWaitDateList();
          }
        hideCoverNetworkLoading();
      }

      @Override
      public void onFail(int code, String s) {
        hideCoverNetworkLoading();
      }
    });
    request.execute();
  }

  public ArrayList<BookBean> getNewDateData(List<DateList> dateLists){
    ArrayList<BookBean> dateBeanArrayList = new ArrayList<>();
    for(DateList dateList : dateLists){
      User otherUser = getUserByDate(dateList);
      dateBeanArrayList.add(new BookBean(dateList, otherUser));
    }
    Collections.sort(dateBeanArrayList, new NewDateBeanComparator());
    return dateBeanArrayList;
  }

  public User getUserByDate(DateList date){
    User otherUser = null;
    // The other participant is whichever of from and to is not the current username, compared
    // ignoring case; for example, to "U1" with current user "u1" looks up from.
    if(date.to.equalsIgnoreCase(MyApp.getInstance().mUser.username)) otherUser = UserUtil.getUserFromAll(date.from);
    else otherUser = UserUtil.getUserFromAll(date.to);
    return otherUser;
  }

  private void  displayWaitDateList(){
    // Runs after a fetch and from initData, so it hides the spinner itself and registers this
    // fragment on the current adapter each time.
    hideCoverNetworkLoading();
    waitingBookAdapter.setOnRecyclerViewItemClick(this);
    waitingBookAdapter.setAvatarOnClickListener(this);
    rvList.setAdapter(waitingBookAdapter);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // The cast fails at attach time if the host lacks the interface, not at the first tap.
      mListener = (OnFragmentInteractionListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString()
        + " must implement OnFragmentInteractionListener");
    }
  }
  private OnFragmentInteractionListener mListener;
  @Override
  public void onItemClick(View v, int position) {
    // position indexes waitDateBeanArrayList, the list the adapter was built from, and sends that
    // booking's DateList.
    mListener.onLoadData(ITEM_CLICK, waitDateBeanArrayList.get(position).date);
  }

  @Override
  public void OnClickAvatar(User user) {
    mListener.onLoadData(AVATAR_CLICK, user);
  }

  @Override
  public Screen getCurrentScreen() {
    return null;
  }
}
