/*
 * Loads the member list in two chained calls: the favourites go into MyApp first, then a member
 * search runs under the cached filter, and its result becomes userList and MyApp's all-user data.
 * displayUsers swaps the RecyclerView between a two-column grid of userList and a linear list of
 * search matches, and shownList keeps row positions pointing at whichever list is on screen. Row
 * taps open profiles, and hearts toggle favourites on the server and then in the local copies. The
 * activity's filter and search bar call back into this fragment. An accelerometer listener, active
 * only while the fragment is resumed and not hidden, turns a hard shake into a luck dialog.
 */
package com.melnera.dating.fragment;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melnera.dating.HomeV2Activity;
import com.melnera.dating.adapter.HomeAdapter;
import com.melnera.dating.adapter.callback.UserProfileActionCallback;
import com.melnera.dating.api.request.FavoriteRequest;
import com.melnera.dating.api.request.GetFavouriteListRequest;
import com.melnera.dating.api.request.SearchUserRequest;
import com.melnera.dating.api.response.GetFavouriteListResponse;
import com.melnera.dating.api.response.MelneraBaseResponse;
import com.melnera.dating.api.response.SearchUserResponse;
import com.melnera.dating.api.response.data.LoginUser;
import com.melnera.dating.api.response.data.User;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.bean.City;
import com.melnera.dating.bean.FilterBean;
import com.melnera.dating.bean.Gender;
import com.melnera.dating.core.CoreActivity;
import com.melnera.dating.core.HeaderOption;
import com.melnera.dating.core.Progress;
import com.melnera.dating.dialog.BookDateFragment;
import com.melnera.dating.dialog.FilterDialog;
import com.melnera.dating.dialog.LuckDialog;
import com.melnera.dating.dialog.ProfileDialogFragment;
import com.melnera.dating.interfaces.FilterListener;
import com.melnera.dating.interfaces.Screen;
import com.melnera.dating.util.HomeGridItemDecoration;
import com.melnera.dating.util.UserUtil;
import com.melnera.dating.view.SearchBarListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import vn.app.base.api.volley.callback.ApiObjectCallBack;
import vn.app.base.callback.OnRecyclerViewItemClick;
import vn.app.base.util.APICacheUtil;

/**
 * Member list tab: favourites, then the members under the saved filter, in a grid. Search shows
 * matching names as a list, and a shake draws today's luck while the tab is shown.
 */
public class HomeFragment extends MelneraSwipeRefreshFragment implements OnRecyclerViewItemClick,
        UserProfileActionCallback, FilterListener, SearchBarListener, SensorEventListener {

    /**
     * A shake is a jolt above 2.5 g; jolts within 500 ms of the last shake belong to it.
     */
    private static final float SHAKE_G = 2.5f;
    private static final long SHAKE_GAP_MS = 500;

    /**
     * Null until the first display, which is how initData tells a first load from a view rebuilt
     * later.
     */
    private HomeAdapter homeAdapter;
    /**
     * One instance is kept so displayUsers can remove exactly the decoration it added before.
     */
    private HomeGridItemDecoration gridDecoration;
    /**
     * Full result of the last member search. Search text is matched against it locally, not
     * against the server.
     */
    private ArrayList<User> userList = new ArrayList<>();
    /**
     * The list the adapter shows: userList in the grid, the search result in the list.
     */
    private List<User> shownList;
    private Dialog dialog;
    private SensorManager sensorManager;
    /**
     * Time in ms of the last counted shake. It is 0 at start, so the first strong jolt always
     * counts.
     */
    private long lastShake;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * A shake does nothing while this dialog (the filter dialog) is showing.
     */
    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void getArgument(Bundle bundle) {

    }

    @Override
    public Screen getCurrentScreen() {
        return Screen.MEM_LIST;
    }

    @Override
    public HeaderOption getHeaderOption() {
        return HeaderOption.MEM_LIST;
    }

    @Override
    protected void onRefreshData() {
        // A pull to refresh reruns the whole chain, favourites and then members.
        getFavourite();
    }

    @Override
    protected void initView(View view) {
        // As on the other tabs, the header is pushed only while this tab is shown.
        if (isVisible()) {
            super.initView(view);
        }
        // Created here so it exists before initData calls displayUsers, which removes and adds it.
        gridDecoration = new HomeGridItemDecoration(getActivity());
        // Only a HomeV2Activity host reports filter changes and search text; under another host
        // this fragment gets neither.
        if (getActivity() instanceof HomeV2Activity) {
            ((HomeV2Activity) getActivity()).setFilterListener(this);
            ((HomeV2Activity) getActivity()).setSearchBarListener(this);
        }
    }

    @Override
    protected void initData() {
        // The first load fetches from the server. Later, the kept userList is shown again as a
        // grid with no request.
        if (homeAdapter == null) {
            getFavourite();
        } else {
            displayUsers(userList, HomeAdapter.HomeType.HOME_GRID);
        }
    }

    /**
     * The hearts are worked out from MyApp's favourites, so they are fetched before the members.
     */
    private void getFavourite() {
        // The cover stays up through both calls; on success only searchUser's callbacks hide it.
        showCoverNetworkLoading();
        GetFavouriteListRequest request = new GetFavouriteListRequest();
        request.setRequestCallBack(new ApiObjectCallBack<GetFavouriteListResponse>() {
            @Override
            public void onSuccess(GetFavouriteListResponse data) {
                try {
                    // Code 0 means success; any other code goes to the activity's checkCode.
                    if (data.code == 0) {
                        MyApp.getInstance().setListUserFavorite(new ArrayList<>(data.users));
                        searchUser();
                    } else {
                        hideCoverNetworkLoading();
                        checkCode(data.code);
                    }
                } catch (Exception e) {
                    // Anything thrown while handling the reply is reported as code 1, the same as
                    // a network failure.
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

    /**
     * FilterDialog keeps birth years, the later one as minYearBorn, so that one gives the lower age.
     */
    private void searchUser() {
        SearchUserRequest request = new SearchUserRequest();
        // With no saved filter the search is unfiltered. A field set to ALL is left out of the
        // request.
        FilterBean filterBean = APICacheUtil.getInstance().getResult(FilterDialog.FILTER_KEY, FilterBean.class);
        if (filterBean != null) {
            if (filterBean.gender != Gender.ALL)
                request.setGender(filterBean.gender);
            if (filterBean.city != City.ALL)
                request.setCity(filterBean.city.getName());
            // Ages come from birth years: a minYearBorn 20 years before the current year gives a
            // min age of 20. A value of 0 means the bound is unset and is not sent.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            if (filterBean.minYearBorn > 0)
                request.setMinAge(year - filterBean.minYearBorn);
            if (filterBean.maxYearBorn > 0)
                request.setMaxAge(year - filterBean.maxYearBorn);
        }
        request.setRequestCallBack(new ApiObjectCallBack<SearchUserResponse>() {
            @Override
            public void onSuccess(SearchUserResponse data) {
                // Hidden before the code check, so the cover goes away on every path of this
                // reply.
                hideCoverNetworkLoading();
                try {
                    if (data.code == 0) {
                        // Copied into a new list, so userList is a separate list from the one the
                        // reply returned.
                        userList = new ArrayList<>(UserUtil.checkLikeAndNewList(data.users));
                        // onShake's gender check reads this MyApp copy, so it follows each reload.
                        MyApp.getInstance().setAllUserData(userList);
                        displayUsers(userList, HomeAdapter.HomeType.HOME_GRID);
                        updateCounter();
                        showNotificationDialog();
                    } else {
                        checkCode(data.code);
                    }
                } catch (Exception e) {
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

    /**
     * A new adapter each time, so no holder of the other type is reused from the pool.
     */
    private void displayUsers(List<User> users, HomeAdapter.HomeType homeType) {
        shownList = users;
        // Removed first in both modes, so the grid never gets a second copy and the list has none.
        rvList.removeItemDecoration(gridDecoration);
        if (homeType == HomeAdapter.HomeType.HOME_GRID) {
            // Two columns: position 5 sits in the third row, second column.
            rvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            rvList.addItemDecoration(gridDecoration);
        } else {
            rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        homeAdapter = new HomeAdapter(users);
        homeAdapter.setHomeType(homeType);
        homeAdapter.setOnRecyclerViewItemClick(this);
        homeAdapter.setUserProfileActionCallback(this);
        rvList.setAdapter(homeAdapter);
    }

    @Override
    public void onSearchTextChanged(String text) {
        // An emptied search restores the full grid instead of listing every user.
        if (text.isEmpty()) {
            displayUsers(userList, HomeAdapter.HomeType.HOME_GRID);
            return;
        }
        List<User> result = new ArrayList<>();
        for (User user : userList) {
            // Case-insensitive substring of the name: "ann" matches both "Joanna" and "ANNE".
            if (user.name.toLowerCase().contains(text.toLowerCase())) {
                result.add(user);
            }
        }
        // Matches keep userList's order and show as a list, even when every user matches.
        displayUsers(result, HomeAdapter.HomeType.HOME_LIST);
    }

    @Override
    public void OnFilterApply() {
        // Resets the activity's search bar before the reload, so what follows shows the filtered
        // members rather than an old search.
        if (getActivity() instanceof HomeV2Activity) {
            ((HomeV2Activity) getActivity()).resetSearchBar();
        }
        getFavourite();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Reads shownList, not userList, so a tap on row 0 of a search result opens that match.
        showProfile(shownList.get(position));
    }

    private void showProfile(User user) {
        ProfileDialogFragment
                .newInstance(getActivity(), user)
                .show(getFragmentManager(), "ProfileDialogFragment");
    }

    @Override
    public void onBookDate(int position, User user) {
        BookDateFragment
                .newInstance(getActivity(), user)
                .show(getFragmentManager(), "BookDateFragment");
    }

    @Override
    public void onLove(final int position, final User user) {
        // The new state is the opposite of the current heart. It is stored only when the server
        // accepts it, so a failure leaves the heart as it was.
        final boolean isLike = !user.isLike;
        FavoriteRequest request = new FavoriteRequest(user.username, isLike);
        request.setRequestCallBack(new ApiObjectCallBack<MelneraBaseResponse>() {
            @Override
            public void onSuccess(MelneraBaseResponse data) {
                if (data.code == 0) {
                    user.isLike = isLike;
                    updateFavourite(user);
                    // Redraws only the tapped row, at the position it had when it was tapped.
                    homeAdapter.notifyItemChanged(position);
                    updateCounter();
                } else {
                    checkCode(data.code);
                }
            }

            @Override
            public void onFail(int i, String s) {
                checkCode(1);
            }
        });
        request.execute();
    }

    /**
     * Keeps MyApp's favourites and the logged-in user's favourite names (read by the profile
     * dialog) in step with the user's new heart.
     */
    private void updateFavourite(User user) {
        LoginUser mUser = MyApp.getInstance().mUser;
        // A user with no favourites yet gets an empty list, so the add and remove below have a
        // list to work on.
        if (mUser.favoriteList == null) {
            mUser.setFavoriteList(new ArrayList<String>());
        }
        if (user.isLike) {
            MyApp.getInstance().listUserFavorite.add(user);
            Progress.addElement(mUser.favoriteList, user.username);
        } else {
            // Removes every entry with that name in any letter case, so duplicates go as well.
            Iterator<User> iterator = MyApp.getInstance().listUserFavorite.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().username.equalsIgnoreCase(user.username)) {
                    iterator.remove();
                }
            }
            Progress.removeElement(mUser.favoriteList, user.username);
        }
    }

    @Override
    public void onReport(int position, User user) {
        ProfileDialogFragment.showReportDialog(getActivity(), user);
    }

    /**
     * Errors are passed on only when the host is a CoreActivity; under any other host the code is
     * dropped.
     */
    private void checkCode(int code) {
        if (getActivity() instanceof CoreActivity) {
            ((CoreActivity) getActivity()).checkCode(code);
        }
    }

    //
    // Shake for luck: the detector runs only while this tab is shown.
    //
    @Override
    public void onResume() {
        super.onResume();
        // A tab hidden by the tab bar is still resumed along with its activity, so the detector is
        // not started then.
        if (!isHidden()) {
            startShakeDetector();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopped on every pause, whether the tab is hidden or not.
        stopShakeDetector();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tab switches arrive here, because switching shows and hides fragments instead of pausing
        // them.
        if (hidden) {
            stopShakeDetector();
        } else {
            startShakeDetector();
        }
    }

    private void startShakeDetector() {
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    public void stopShakeDetector() {
        // Null when the fragment was paused before it was ever shown, so nothing was registered.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        long now = System.currentTimeMillis();
        // The magnitude includes gravity, about 9.8 m/s² at rest, and the bar is 2.5 × 9.80665 ≈
        // 24.5 m/s². For example, (20, 10, 10) gives √600 ≈ 24.49, which is not a shake. (20, 15,
        // 5) gives √650 ≈ 25.5, which is a shake if more than 500 ms have passed since the last
        // one.
        if (Math.sqrt(x * x + y * y + z * z) > SHAKE_G * SensorManager.GRAVITY_EARTH && now - lastShake > SHAKE_GAP_MS) {
            lastShake = now;
            onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * One luck a day: a random member of the other gender, whose profile OK opens. With none of the
     * other gender loaded, randomUserDiffGender can't draw one, so the shake does nothing.
     */
    private void onShake() {
        // Becomes true once any loaded member's gender differs from the logged-in user's, ignoring
        // case; an empty list leaves it false.
        boolean otherGender = false;
        for (User user : MyApp.getInstance().allUserData) {
            otherGender |= !user.gender.equalsIgnoreCase(MyApp.getInstance().mUser.gender);
        }
        // Checked in this order: someone to draw, the filter dialog not showing, and checkLuckDate
        // not blocking.
        if (!otherGender || (dialog != null && dialog.isShowing()) || UserUtil.checkLuckDate()) {
            return;
        }
        LuckDialog luckDialog = new LuckDialog(getActivity());
        luckDialog.setUser(UserUtil.randomUserDiffGender());
        luckDialog.setOkBtnClick(new LuckDialog.TextDialogButtonClick() {
            @Override
            public void onButtonClick(LuckDialog dialog, User user) {
                dialog.dismissDialogChecked();
                // The profile opened is for the user the dialog hands back.
                showProfile(user);
            }
        });
        luckDialog.setCancelBtnClick(new LuckDialog.TextDialogButtonClick() {
            @Override
            public void onButtonClick(LuckDialog dialog, User user) {
                dialog.dismissDialogChecked();
            }
        });
        luckDialog.showDialogChecked();
        // The luck date is saved only after the dialog is shown; a shake that returned early saves
        // nothing.
        UserUtil.saveLuckDate();
    }
}
