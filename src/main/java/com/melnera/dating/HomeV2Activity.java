/*
 * Runs the logged-in home screen, which has a navigation drawer, a header drawn by HeaderManager
 * and a bottom tab bar built by TabUtil, and shows the dialogs used to answer and report date
 * bookings. A pending notification comes either from the launching Intent, read once by
 * getNotificationData into notificationAction and notificationData, or from broadcasts received
 * while the activity is resumed. Both paths meet in handleReceiverNotification, which shows a
 * message dialog for reminders and likes, or fetches the booking date by id and routes it by
 * action. The booking request dialog leads into the confirm, accept and deny dialogs, whose server
 * replies update MyApp's listWaitingBook. The shared dialog fields let those inner callbacks close
 * the outer dialogs, and onCommonUIHandle lets fragments redraw the header and record
 * currentScreen.
 */
package com.melnera.dating;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.CustomTabLayout;
import com.melnera.dating.api.request.AcceptDateRequest;
import com.melnera.dating.api.request.DecideBookLaterRequest;
import com.melnera.dating.api.request.DenyBookRequest;
import com.melnera.dating.api.request.GetDateByIdRequest;
import com.melnera.dating.api.response.GetDateByIdResponse;
import com.melnera.dating.api.response.MelneraBaseResponse;
import com.melnera.dating.api.response.data.DateList;
import com.melnera.dating.api.response.data.Hangout;
import com.melnera.dating.api.response.data.User;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.bean.HeaderControlBean;
import com.melnera.dating.core.Constants;
import com.melnera.dating.core.CoreActivity;
import com.melnera.dating.dialog.BookDateFragment;
import com.melnera.dating.dialog.FilterDialog;
import com.melnera.dating.dialog.ProfileDialogFragment;
import com.melnera.dating.dialog.ReBookDateFragment;
import com.melnera.dating.dialog.TextDialog;
import com.melnera.dating.fragment.FanZoneFragment;
import com.melnera.dating.fragment.FavoriteFragment;
import com.melnera.dating.fragment.HistoryFragment;
import com.melnera.dating.fragment.IncomingBookFragment;
import com.melnera.dating.fragment.LacForLuckFragment;
import com.melnera.dating.fragment.MelneraFragment;
import com.melnera.dating.fragment.PendingBookFragment;
import com.melnera.dating.fragment.SupportFragment;
import com.melnera.dating.fragment.WaitingBookFragment;
import com.melnera.dating.interfaces.DialogFilterListener;
import com.melnera.dating.interfaces.FilterListener;
import com.melnera.dating.interfaces.OnFragmentInteractionListener;
import com.melnera.dating.interfaces.Screen;
import com.melnera.dating.service.MyFirebaseMessagingService;
import com.melnera.dating.util.DateListComparator;
import com.melnera.dating.util.HeaderManager;
import com.melnera.dating.util.TabUtil;
import com.melnera.dating.util.UserUtil;
import com.melnera.dating.view.SearchBarListener;
import com.melnera.dating.view.SearchBarView;
import com.melnera.dating.view.SegoeTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import me.leolin.shortcutbadger.ShortcutBadger;

import vn.app.base.api.volley.callback.ApiObjectCallBack;
import vn.app.base.callback.CommonListener;
import vn.app.base.imageloader.ImageLoader;
import vn.app.base.util.DebugLog;
import vn.app.base.util.FragmentUtil;
import vn.app.base.util.KeyboardUtil;
import vn.app.base.util.StringUtil;
import vn.app.base.util.UiUtil;

public class HomeV2Activity extends CoreActivity implements OnFragmentInteractionListener, CommonListener {

    /**
     * Opened and closed from the header's drawer button, from every drawer row click and from the
     * back key, which closes it before any screen is popped.
     */
    private DrawerLayout drawer;
    private NavigationView navigationView;

    /**
     * Owns the header views, including searchBarView; they exist only after setUpToolBar has
     * called setupView, which is why the search bar helpers below check for null.
     */
    public HeaderManager headerManager = new HeaderManager();

    /**
     * Bound in setUpView and refreshed by updateCount; they stay null if onCreate leaves early
     * because no user is logged in.
     */
    SegoeTextView userBadge;
    SegoeTextView favouriteBadge;

    /**
     * Holds the most recently built booking request dialog, so that callbacks in the accept, deny,
     * rebook and "later" flows can cancel it; each showDateNotProcessDialog call replaces it.
     */
    private Dialog dateRequestDialog;
    /**
     * Set by showConfirmAcceptDialog and cancelled by showAcceptDialog's callbacks and by the
     * rebook fragment's onSave, so those flows expect it to be built first.
     */
    private Dialog acceptConfirmDialog;

    /**
     * Created in onCreate only after the user check passes, so it is null on the early-exit path;
     * backScreen checks for that.
     */
    TabUtil tabUtil;

    /**
     * Every FilterDialog opened from the header's setting button receives whichever listener was
     * set last, or null if none has been set.
     */
    FilterListener filterListener;
    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Pending notification taken from the launching Intent; it is cleared after a reminder or like
     * dialog is shown, or after a fetched date has been routed, so a failed fetch leaves it in
     * place for another showNotificationDialog call.
     */
    private String notificationAction;
    private String notificationData;

    /**
     * Copied from each HeaderControlBean in handleHeaderUI and compared in the drawer listener to
     * avoid reopening the screen already on view; it is null until the first header update.
     */
    private Screen currentScreen;

    /**
     * Forwards each broadcast's action and NOTIFICATION_EXTRA string to the same handler used for
     * launch notifications; it is registered in onResume and unregistered in onPause, so it only
     * hears broadcasts while the activity is in the foreground.
     */
    private final BroadcastReceiver mNotificationUpdate = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String data = intent.getStringExtra(Constants.NOTIFICATION_EXTRA);
            handleReceiverNotification(action, data);
        }
    };

    /**
     * Only these eight actions reach the receiver. UPDATE_NOTIFICATION passes the filter but falls
     * to the default branch of handleReceiverNotification and does nothing.
     */
    private static IntentFilter makeNotificationUpdateIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.UPDATE_NOTIFICATION);
        intentFilter.addAction(Constants.NEW_BOOKING_DATE);
        intentFilter.addAction(Constants.CHANGED_BOOKING_DATE);
        intentFilter.addAction(Constants.ACCEPTED_BOOKING_DATE);
        intentFilter.addAction(Constants.DENIED_BOOKING_DATE);
        intentFilter.addAction(Constants.FIRST_REMIND);
        intentFilter.addAction(Constants.SECOND_REMIND);
        intentFilter.addAction(Constants.LIKE);
        return intentFilter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots, screen recordings and recent-apps
        // thumbnails.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_home_v2);
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);

        // Without a logged-in user the activity hands off to login and returns before the drawer
        // contents, header or tabs are set up, so everything after this point may read mUser
        // freely.
        if (MyApp.getInstance().mUser == null) {
            startActivity(new Intent(HomeV2Activity.this, LoginActivity.class));
            finish();

            return;
        }

        // This only stores the pending notification; nothing here displays it, and
        // showNotificationDialog acts on it later.
        getNotificationData();

        // The header must be set up before the tabs, because the initial header update just below
        // draws through headerManager and would fail if its views did not exist yet.
        setUpToolBar();
        setUpView();

        tabUtil = new TabUtil();
        // TabUtil builds the bottom tabs with this activity as host, and the home tab fragment's
        // own header data then sets the starting header, bottom bar visibility and currentScreen.
        tabUtil.setUpTab((CustomTabLayout) findViewById(R.id.tab_layout), this);

        /**
         * handle first header UI
         */
        handleHeaderUI(((MelneraFragment) tabUtil.getTabFragments().get(TabUtil.TAB_HOME)).getHeaderData(), null);

        /**
         * handle click from bottom bar
         */
        tabUtil.setOnTabSelect(new TabUtil.OnTabSelect() {

            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:

                        break;
                    case 1:
                        break;
                    case 2:

                        break;
                }
            }
        });
    }

    /**
     * Reads two sources in turn. First come the plain NOTIFICATION_ACTION and NOTIFICATION_EXTRA
     * extras; then, if the push payload key KEY_NOTICE is present, its value is mapped to the
     * matching Constants action and the data is overwritten. Booking kinds carry KEY_DATE_ID and
     * reminder or like kinds carry KEY_MESSAGE. For example, a NEW_BOOKING_DATE notice with date
     * id "42" leaves action NEW_BOOKING_DATE and data "42", which later becomes getDateData("42").
     * An unrecognised notice keeps whatever the plain extras gave.
     */
    private void getNotificationData() {
        Intent intent = getIntent();

        // With no extras there is nothing pending, and both fields keep their current values (null
        // on a fresh activity).
        if (intent == null || intent.getExtras() == null)
            return;

        notificationAction = intent.getStringExtra(Constants.NOTIFICATION_ACTION);
        notificationData = intent.getStringExtra(Constants.NOTIFICATION_EXTRA);
        String notification = intent.getExtras().getString(MyFirebaseMessagingService.KEY_NOTICE, null);
        if (notification == null)
            return;

        switch (notification) {
            case MyFirebaseMessagingService.NEW_BOOKING_DATE:
                notificationAction = Constants.NEW_BOOKING_DATE;
                notificationData = intent.getExtras().getString(MyFirebaseMessagingService.KEY_DATE_ID, null);
                break;
            case MyFirebaseMessagingService.CHANGED_BOOKING_DATE:
                notificationAction = Constants.CHANGED_BOOKING_DATE;
                notificationData = intent.getExtras().getString(MyFirebaseMessagingService.KEY_DATE_ID, null);
                break;
            case MyFirebaseMessagingService.ACCEPTED_BOOKING_DATE:
                notificationAction = Constants.ACCEPTED_BOOKING_DATE;
                notificationData = intent.getExtras().getString(MyFirebaseMessagingService.KEY_DATE_ID, null);
                break;
            case MyFirebaseMessagingService.DENIED_BOOKING_DATE:
                notificationAction = Constants.DENIED_BOOKING_DATE;
                notificationData = intent.getExtras().getString(MyFirebaseMessagingService.KEY_DATE_ID, null);
                break;
            case MyFirebaseMessagingService.FIRST_REMIND:
                notificationAction = Constants.FIRST_REMIND;
                notificationData = intent.getExtras().getString(MyFirebaseMessagingService.KEY_MESSAGE, null);
                break;
            case MyFirebaseMessagingService.SECOND_REMIND:
                notificationAction = Constants.SECOND_REMIND;
                notificationData = intent.getExtras().getString(MyFirebaseMessagingService.KEY_MESSAGE, null);
                break;
            case MyFirebaseMessagingService.LIKE:
                notificationAction = Constants.LIKE;
                notificationData = intent.getExtras().getString(MyFirebaseMessagingService.KEY_MESSAGE, null);
                break;
            default:
                break;
        }
    }


    /**
     * Clearing both fields means a later showNotificationDialog call finds nothing and does not
     * show the same notification twice.
     */
    private void resetNotificationData() {
        notificationData = null;
        notificationAction = null;
    }

    /**
     * Replays the stored launch notification; it does nothing when either field is null, because
     * handleReceiverNotification returns early on null input.
     */
    public void showNotificationDialog() {
        handleReceiverNotification(notificationAction, notificationData);
    }

    public void setSearchBarListener(SearchBarListener listener) {
        if (getSearchBarView() != null)
            getSearchBarView().setSearchBarListener(listener);
    }

    public void resetSearchBar() {
        if (getSearchBarView() != null)
            getSearchBarView().reset();
    }

    public void collapseSearchBar() {
        if (getSearchBarView() != null)
            getSearchBarView().collapseSearchWithCheck(true);
    }

    /**
     * Returns null until setUpToolBar has run, since the view belongs to headerManager.
     */
    public SearchBarView getSearchBarView() {
        return headerManager.searchBarView;
    }

    /**
     * Wires the header buttons to drawer, back, filter, search and hangout actions, then enables
     * change animations on the search bar.
     */
    private void setUpToolBar() {
        headerManager.setupView(this);
        headerManager.setHeaderItemClick(new HeaderManager.HeaderItemClick() {
            @Override
            public void onDrawerClick(View v) {
                // Toggles the drawer and hides the soft keyboard only when opening it, so the
                // keyboard does not cover the drawer.
                if (drawer.isDrawerOpen(GravityCompat.START))
                    drawer.closeDrawers();
                else {
                    drawer.openDrawer(GravityCompat.START);
                    KeyboardUtil.hideKeyboard(HomeV2Activity.this);
                }

                // Asks the system to rebuild the options menu after every drawer toggle.
                invalidateOptionsMenu();
            }

            @Override
            public void onBackClick(View v) {
                backScreen();
            }

            @Override
            public void onSettingClick(View v) {
                KeyboardUtil.hideKeyboard(HomeV2Activity.this);
                FilterDialog filterDialog = new FilterDialog(HomeV2Activity.this);
                filterDialog.setFilterListener(filterListener);
                filterDialog.show();
                // The open filter dialog is handed to TabUtil as well, so the tab code can refer
                // to it.
                tabUtil.updateShowDialog(filterDialog);
            }

            @Override
            public void onSearchBarViewClick(View v) {
                // The bar is expanded before the keyboard is forced onto its input field, so the
                // field is on screen when focus arrives.
                getSearchBarView().expandSearch();
                KeyboardUtil.requestKeyboardForce(getSearchBarView().etSearchInput);
            }

            @Override
            public void onDropDownClick(View v) {
                /**
                 * event from hangout
                 */
                tabUtil.toggleDropDown();
            }

            @Override
            public void onActionHangout(User user, int action) {
                // A hangout action with no user is not about any profile, so only the action code
                // is passed to checkCode.
                if (user == null) {
                    checkCode(action);
                    return;
                }

                // The info code opens the user's profile and the book code opens the booking
                // dialog; any other code is ignored.
                switch (action) {
                    case HeaderManager.CODE_OPEN_INFO:
                        ProfileDialogFragment profileDialogFragment = ProfileDialogFragment.newInstance(HomeV2Activity.this, user);
                        profileDialogFragment.show(getSupportFragmentManager(), "ProfileDialogFragment");

                        break;
                    case HeaderManager.CODE_OPEN_BOOK:
                        BookDateFragment bookDateFragment = BookDateFragment.newInstance(HomeV2Activity.this, user);
                        bookDateFragment.show(getSupportFragmentManager(), "BookDateFragment");

                        break;
                }
            }

        });

        // LayoutTransition.enableTransitionType needs API 16 (Jelly Bean), so older devices keep
        // only the default appearing and disappearing animations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            headerManager.searchBarView.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);

    }

    /**
     * Fills the drawer header from the logged-in user, attaches the shared click listener to the
     * eight drawer rows and binds the two badge views; onCreate only calls it after mUser is known
     * to be non-null.
     */
    private void setUpView() {
        CircleImageView avatarImg = (CircleImageView) navigationView.findViewById(R.id.imgAvatar);
        TextView txtFullName = (TextView) navigationView.findViewById(R.id.txtName);

        /**
         * show Dialog View Profile
         */
        avatarImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A User is built from the logged-in account so the same profile dialog used for
                // other members can show it; the drawer is closed afterwards so the dialog is not
                // hidden behind it.
                User user = new User(MyApp.getInstance().mUser);

                ProfileDialogFragment profileDialogFragment = ProfileDialogFragment.newInstance(HomeV2Activity.this, user);
                profileDialogFragment.show(getSupportFragmentManager(), "ProfileDialogFragment");

                drawer.closeDrawer(GravityCompat.START);
            }
        });

        txtFullName.setText(MyApp.getInstance().mUser.name);
        // If avatarPath is missing, ImageLoader is given the bundled avatar image as the default.
        ImageLoader.loadImage(this, R.mipmap.avatar, MyApp.getInstance().mUser.avatarPath, avatarImg);

        navigationView.findViewById(R.id.nav_mem_list).setOnClickListener(navigationItemClick);
        navigationView.findViewById(R.id.nav_hangout).setOnClickListener(navigationItemClick);
        navigationView.findViewById(R.id.nav_lac_for_luck).setOnClickListener(navigationItemClick);
        navigationView.findViewById(R.id.nav_favourite).setOnClickListener(navigationItemClick);
        navigationView.findViewById(R.id.nav_fanzone).setOnClickListener(navigationItemClick);
        navigationView.findViewById(R.id.nav_history).setOnClickListener(navigationItemClick);
        navigationView.findViewById(R.id.nav_support).setOnClickListener(navigationItemClick);
        navigationView.findViewById(R.id.nav_logout).setOnClickListener(navigationItemClick);

        userBadge = (SegoeTextView) navigationView.findViewById(R.id.nav_mem_list_badge);
        favouriteBadge = (SegoeTextView) navigationView.findViewById(R.id.nav_favourite_badge);
    }

    /**
     * Created as a field initializer, so it already exists when setUpView attaches it. Home and
     * hangout switch bottom tabs, the other screens are pushed as fragments, and logout asks for
     * confirmation. Each branch first checks currentScreen; for example, tapping History while
     * currentScreen is HISTORY pushes nothing and only closes the drawer. The drawer is closed
     * after every tap, logout included.
     */
    OnClickListener navigationItemClick = new OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.nav_mem_list:
                    if (currentScreen != Screen.MEM_LIST) {
                        tabUtil.setCurrentTab(TabUtil.TAB_HOME);
                    }
                    break;
                case R.id.nav_hangout:
                    if (currentScreen != Screen.HANGOUT) {
                        tabUtil.setCurrentTab(TabUtil.TAB_HANGOUT);
                    }
                    break;
                case R.id.nav_lac_for_luck:
                    if (currentScreen != Screen.lUCK) {
                        FragmentUtil.pushFragment(HomeV2Activity.this, LacForLuckFragment.newInstance(), null);
                    }
                    break;
                case R.id.nav_logout:
                    logout();
                    break;
                case R.id.nav_support:
                    if (currentScreen != Screen.SUPPORT) {
                        FragmentUtil.pushFragment(HomeV2Activity.this, SupportFragment.newInstance(), null);
                    }
                    break;
                case R.id.nav_history:
                    if (currentScreen != Screen.HISTORY) {
                        FragmentUtil.pushFragment(HomeV2Activity.this, HistoryFragment.newInstance(), null);
                    }
                    break;
                case R.id.nav_fanzone:
                    if (currentScreen != Screen.FANZONE) {
                        FragmentUtil.pushFragment(HomeV2Activity.this, FanZoneFragment.newInstance(), null);
                    }
                    break;
                case R.id.nav_favourite:
                    if (currentScreen != Screen.FAVORITE) {
                        FragmentUtil.pushFragment(HomeV2Activity.this, FavoriteFragment.newInstance(), null);
                    }
                    break;
            }

            drawer.closeDrawer(GravityCompat.START);
        }
    };

    /**
     * The OK button clears the session through MyApp.logOut, then starts login with NEW_TASK and
     * CLEAR_TASK so that the whole existing task is removed and back cannot return to this screen.
     */
    public void logout() {
        TextDialog logoutDialog = new TextDialog(this);

        logoutDialog.setCTitle("MELNERA");
        logoutDialog.setContent(getString(R.string.logout_question));
        logoutDialog.setTitleOk(getString(R.string.logout));
        logoutDialog.setTitleCancel(getString(R.string.cancel));
        logoutDialog.setCancelBtnClick(new TextDialog.TextDialogButtonClick() {
            @Override
            public void onButtonClick(TextDialog dialog) {
                dialog.dismissDialogChecked();
            }
        });
        logoutDialog.setOkBtnClick(new TextDialog.TextDialogButtonClick() {
            @Override
            public void onButtonClick(TextDialog dialog) {
                dialog.dismissDialogChecked();

                MyApp.getInstance().logOut();

                Intent intent = new Intent(HomeV2Activity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                finish();
            }
        });
        logoutDialog.showDialogChecked();
    }

    /**
     * An open drawer takes the back press first; only a closed drawer lets back reach the screen
     * stack.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else {
            backScreen();
        }
    }

    /**
     * Back first pops pushed fragments; for example, with History pushed the count is 1 and
     * History is popped. With an empty stack, TabUtil may consume the press for the hangout tab by
     * returning true, and only otherwise does the activity finish.
     */
    private void backScreen() {
        int countFragment = getSupportFragmentManager().getBackStackEntryCount();
        if (countFragment >= 1) {
            FragmentUtil.popBackStack(this);
        } else {
            if (tabUtil != null && tabUtil.handleHangoutBack())
                return;

            finish();
        }
    }

    /**
     * The tag is ignored; any view click reported by a fragment just refreshes the drawer and
     * launcher badges.
     */
    @Override
    public void onViewClick(String tag) {
        updateCount();
    }

    /**
     * The tag decides how data is cast. WaitingBookFragment.ITEM_CLICK carries a DateList and
     * opens the booking request dialog, while the other handled tags carry a User and open that
     * profile; a mismatched type would throw ClassCastException. Unknown tags only refresh the
     * badges.
     */
    @Override
    public void onLoadData(String tag, Object data) {
        switch (tag) {
            case FavoriteFragment.ITEM_CLICK:
                ProfileDialogFragment favoriteItemDialogFragment = ProfileDialogFragment.newInstance(HomeV2Activity.this, ((User) data));
                favoriteItemDialogFragment.show(getSupportFragmentManager(), "ProfileDialogFragment");
                break;
            case WaitingBookFragment.AVATAR_CLICK:
                ProfileDialogFragment waitingBookProfileDialogFragment = ProfileDialogFragment.newInstance(HomeV2Activity.this, ((User) data));
                waitingBookProfileDialogFragment.show(getSupportFragmentManager(), "ProfileDialogFragment");
                break;
            case WaitingBookFragment.ITEM_CLICK:
                showDateNotProcessDialog(((DateList) data));
                break;
            case IncomingBookFragment.ITEM_CLICK:
                ProfileDialogFragment incomingBookItemDialogFragment = ProfileDialogFragment.newInstance(HomeV2Activity.this, ((User) data));
                incomingBookItemDialogFragment.show(getSupportFragmentManager(), "ProfileDialogFragment");

                break;
            case PendingBookFragment.ITEM_CLICK:
                ProfileDialogFragment pendingBookItemDialogFragment = ProfileDialogFragment.newInstance(HomeV2Activity.this, ((User) data));
                pendingBookItemDialogFragment.show(getSupportFragmentManager(), "ProfileDialogFragment");

                break;
            case HistoryFragment.ITEM_CLICK:
                ProfileDialogFragment historyItemDialogFragment = ProfileDialogFragment.newInstance(HomeV2Activity.this, ((User) data));
                historyItemDialogFragment.show(getSupportFragmentManager(), "ProfileDialogFragment");
                break;
            default:
                break;
        }
        updateCount();
    }

    /**
     * Derives three counts from MyApp. The favourite badge shows the size of listUserFavorite, so
     * three favourites show "3", while an empty or null list hides the badge. The member badge
     * shows newUserCount when it is positive. The launcher icon badge uses the unread notification
     * count, which is separate from both drawer badges.
     */
    public void updateCount() {
        /**
         * update notification count
         */
        int count = MyApp.getInstance().getUnreadNotificationCount();

        /**
         * update favorite count
         */
        int favoriteCount = MyApp.getInstance().listUserFavorite != null ? MyApp.getInstance().listUserFavorite.size() : 0;
        if (favoriteCount > 0) {
            UiUtil.showView(favouriteBadge);
            StringUtil.displayText(String.valueOf(favoriteCount), favouriteBadge);
        } else {
            UiUtil.hideView(favouriteBadge, true);
        }

        if (MyApp.getInstance().newUserCount > 0) {
            UiUtil.showView(userBadge);
            StringUtil.displayText(String.valueOf(MyApp.getInstance().newUserCount), userBadge);
        } else {
            UiUtil.hideView(userBadge, true);
        }

        /**
         * update notice
         */
        ShortcutBadger.applyCount(this, count);
    }

    /**
     * Counts are refreshed on every return to the foreground because MyApp's counters may have
     * changed meanwhile, and the receiver registration here is paired with unregistration in
     * onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.i("");
        updateCount();
        registerReceiver(mNotificationUpdate, makeNotificationUpdateIntentFilter());
    }

    /**
     * Sorts MyApp's shared waiting list in place with DateListComparator, which changes the order
     * for every other reader, then opens the request dialog for the first entry; a null or empty
     * list shows nothing.
     */
    private void showConfirmWaitingBook() {
        if (MyApp.getInstance().listWaitingBook == null || MyApp.getInstance().listWaitingBook.isEmpty()) {
            return;
        }

        Collections.sort(MyApp.getInstance().listWaitingBook, new DateListComparator());
        showDateNotProcessDialog(MyApp.getInstance().listWaitingBook.get(0));
    }

    /**
     * Builds the incoming booking dialog with accept, deny and later actions. The profile shown is
     * the other party: if the date's "to" matches the current username, ignoring case, the sender
     * is shown, otherwise the recipient. For example, with to "anna" and current user "Anna", the
     * "from" user is looked up. If that user is not found in UserUtil's list, the method returns
     * without showing anything.
     */
    private void showDateNotProcessDialog(final DateList date) {
        dateRequestDialog = new Dialog(this);
        dateRequestDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dateRequestDialog.setContentView(R.layout.dialog_date_request);
        dateRequestDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageButton btnDeny = (ImageButton) dateRequestDialog.findViewById(R.id.btnDeny);
        ImageButton btnAccept = (ImageButton) dateRequestDialog.findViewById(R.id.btnAccept);
        ImageButton btnLater = (ImageButton) dateRequestDialog.findViewById(R.id.btnLater);

        TextView txtNameAge = (TextView) dateRequestDialog.findViewById(R.id.txtNameAge);
        TextView txtDateTime = (TextView) dateRequestDialog.findViewById(R.id.txtDateTime);
        TextView txtAddr = (TextView) dateRequestDialog.findViewById(R.id.txtAddress);
        TextView txtContent = (TextView) dateRequestDialog.findViewById(R.id.txtContent);

        ImageView imgAvatar = (ImageView) dateRequestDialog.findViewById(R.id.imgAvatar);

        final User userShow;
        if (date.to.equalsIgnoreCase(MyApp.getInstance().mUser.username))
            userShow = UserUtil.getUserFromAll(date.from);
        else
            userShow = UserUtil.getUserFromAll(date.to);

        if (userShow == null)
            return;

        dateRequestDialog.show();

        imgAvatar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ProfileDialogFragment profileDialogFragment = ProfileDialogFragment.newInstance(HomeV2Activity.this, userShow);
                profileDialogFragment.show(getSupportFragmentManager(), "ProfileDialogFragment");
            }
        });

        Log.d("HomeDebug", "user date dialog: " + userShow.toString());

        // The avatar is loaded only when a path exists, cropped to a circle, with the bundled
        // avatar shown while it loads; otherwise the layout's own image stays.
        if (userShow.avatarPath != null)
            Glide.with(this).load(userShow.avatarPath).bitmapTransform(new CropCircleTransformation(this))
                    .placeholder(R.mipmap.avatar).into(imgAvatar);

        // The line reads as name, a dash, then whatever UserUtil.getDisplayBirthYear derives from
        // the date of birth.
        String nameAgeText = String.format("%s - %s", userShow.name, UserUtil.getDisplayBirthYear(userShow.dob));
        txtNameAge.setText(nameAgeText);
        txtAddr.setText(date.address);
        txtContent.setText(date.content);

        txtDateTime.setText(UserUtil.getDisplayDateFromStringWithTimeZoneVN(date.datetime));

        // Accept does not send anything yet; it first opens the confirm dialog, which offers
        // accepting or proposing a new time.
        btnAccept.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showConfirmAcceptDialog(date);

            }
        });

        btnDeny.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showDenyDialog(date);
            }
        });

        // "Later" sends DecideBookLaterRequest for this date id and closes the request dialog
        // whether the call succeeds or fails, with no message either way; the local waiting list
        // is left unchanged.
        btnLater.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showProgressDialog("Để sau...");
                DecideBookLaterRequest bookLaterRequest = new DecideBookLaterRequest(date.id);
                bookLaterRequest.setRequestCallBack(new ApiObjectCallBack<MelneraBaseResponse>() {

                    @Override
                    public void onSuccess(MelneraBaseResponse response) {
                        dateRequestDialog.cancel();
                        hideProgressDialog();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        dateRequestDialog.cancel();
                        hideProgressDialog();
                    }
                });
                bookLaterRequest.execute();
            }
        });
    }

    /**
     * Collects an optional message and sends AcceptDateRequest with the date id and the typed
     * text, which may be empty. Both callbacks cancel the confirm and request dialogs, so they
     * must already have been built, as they are on the path request to confirm to accept. A
     * success with a non-zero code closes everything without a message, and a failure shows the
     * request error dialog.
     */
    private void showAcceptDialog(final DateList date) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_accept);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageButton btnBack = (ImageButton) dialog.findViewById(R.id.btnBack);
        ImageButton btnSend = (ImageButton) dialog.findViewById(R.id.btnSend);
        final EditText edtContent = (EditText) dialog.findViewById(R.id.edtContent);

        btnBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSend.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showProgressDialog("Đồng ý lịch hẹn...");
                AcceptDateRequest request = new AcceptDateRequest(date.id, edtContent.getText().toString());
                request.setRequestCallBack(new ApiObjectCallBack<MelneraBaseResponse>() {

                    @Override
                    public void onSuccess(MelneraBaseResponse response) {
                        hideProgressDialog();
                        dialog.dismiss();
                        acceptConfirmDialog.cancel();
                        dateRequestDialog.cancel();
                        if (response.code == 0) {

                            // Every waiting entry with this id is marked "accepted" in place
                            // rather than removed, so it stays in MyApp's list with the new
                            // status.
                            for (int i = 0; i < MyApp.getInstance().listWaitingBook.size(); i++) {
                                if (MyApp.getInstance().listWaitingBook.get(i).id.equals(date.id)) {
                                    MyApp.getInstance().listWaitingBook.get(i).status = "accepted";
                                }
                            }

                            showDialogNotification("Bạn đã đồng ý lịch hẹn!", R.mipmap.btn_success);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        hideProgressDialog();
                        dialog.cancel();
                        acceptConfirmDialog.cancel();
                        dateRequestDialog.cancel();
                        showDialogNotification(getString(R.string.request_error), R.mipmap.btn_close);
                    }
                });

                request.execute();
            }
        });

        dialog.show();
    }

    /**
     * Despite the layout name, this is the step between the request dialog and the accept form.
     * Its accept button opens the message form, and its change button opens the rebook fragment
     * for the other party, with USERNAME and DATE_ID passed as arguments. When the rebook fragment
     * reports onSave, both the confirm and request dialogs close; onReset does nothing.
     */
    private void showConfirmAcceptDialog(final DateList date) {
        acceptConfirmDialog = new Dialog(this);
        acceptConfirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        acceptConfirmDialog.setContentView(R.layout.dialog_confirm_deny);
        acceptConfirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageButton btnAccept = (ImageButton) acceptConfirmDialog.findViewById(R.id.btnAccept);
        ImageButton btnChange = (ImageButton) acceptConfirmDialog.findViewById(R.id.btnChange);

        acceptConfirmDialog.show();

        btnAccept.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showAcceptDialog(date);
            }
        });

        btnChange.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ReBookDateFragment reBookDateFragment = ReBookDateFragment.newInstance(HomeV2Activity.this, new DialogFilterListener() {
                    @Override
                    public void onSave() {
                        acceptConfirmDialog.cancel();
                        dateRequestDialog.cancel();
                    }

                    @Override
                    public void onReset() {

                    }
                });

                User user;
                if (date.to.equalsIgnoreCase(MyApp.getInstance().mUser.username))
                    user = UserUtil.getUserFromAll(date.from);
                else
                    user = UserUtil.getUserFromAll(date.to);

                // If the other party is not found in UserUtil's list, the rebook fragment is never
                // shown and the tap has no effect.
                if (user != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("USERNAME", user.username);
                    bundle.putString("DATE_ID", date.id);

                    reBookDateFragment.setArguments(bundle);
                    reBookDateFragment.show(getSupportFragmentManager(), "ReBookDateFragment");
                }
            }
        });
    }

    /**
     * Collects an optional reason and sends DenyBookRequest. On a zero code, entries with this id
     * are dropped from MyApp's waiting list and a confirmation is shown. Only the request dialog
     * is cancelled here, since this path never opens the confirm dialog.
     */
    private void showDenyDialog(final DateList date) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_deny);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageButton btnBack = (ImageButton) dialog.findViewById(R.id.btnBack);
        ImageButton btnSend = (ImageButton) dialog.findViewById(R.id.btnSend);
        final EditText edtContent = (EditText) dialog.findViewById(R.id.edtContent);

        dialog.show();

        btnBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSend.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showProgressDialog("Từ chối lịch hẹn...");
                DenyBookRequest denyBookRequest = new DenyBookRequest(date.id, edtContent.getText().toString());
                denyBookRequest.setRequestCallBack(new ApiObjectCallBack<MelneraBaseResponse>() {

                    @Override
                    public void onSuccess(MelneraBaseResponse response) {
                        hideProgressDialog();
                        dialog.dismiss();

                        dateRequestDialog.cancel();

                        if (response.code == 0) {

                            for (int i = 0; i < MyApp.getInstance().listWaitingBook.size(); i++) {
                                if (MyApp.getInstance().listWaitingBook.get(i).id.equals(date.id)) {
                                    MyApp.getInstance().listWaitingBook.remove(i);
                                }
                            }

                            showDialogNotification("Bạn đã từ chối ý lịch hẹn!", R.mipmap.btn_success);
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        hideProgressDialog();
                        dialog.dismiss();
                        dateRequestDialog.cancel();
                        showDialogNotification(getString(R.string.request_error), R.mipmap.btn_close);
                    }
                });

                denyBookRequest.execute();
            }
        });
    }

    /**
     * Unregistering here matches the registration in onResume, so broadcasts are not handled while
     * the activity is in the background; the keyboard is hidden so it does not linger after
     * leaving.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mNotificationUpdate);
        KeyboardUtil.hideKeyboard(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Both action and data must be non-null. For the four booking actions, data is a date id that
     * is fetched before anything is shown. For reminders and likes, data is already the message
     * text, so it is shown at once and the pending launch notification is cleared; a reminder gets
     * the close icon and a like gets the success icon with a click listener that does nothing.
     */
    private void handleReceiverNotification(String action, String data) {
        if (action == null || data == null)
            return;

        switch (action) {
            case Constants.NEW_BOOKING_DATE:
                getDateData(data, action);
                break;
            case Constants.CHANGED_BOOKING_DATE:
                getDateData(data, action);
                break;
            case Constants.ACCEPTED_BOOKING_DATE:
                getDateData(data, action);
                break;
            case Constants.DENIED_BOOKING_DATE:
                getDateData(data, action);
                break;
            case Constants.FIRST_REMIND:
                showDialogNotification(data, R.mipmap.btn_close);
                resetNotificationData();
                break;
            case Constants.SECOND_REMIND:
                showDialogNotification(data, R.mipmap.btn_close);
                resetNotificationData();
                break;
            case Constants.LIKE:
                showDialogNotification(data, R.mipmap.btn_success, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                resetNotificationData();
                break;
            default:
                break;
        }


    }

    /**
     * The progress dialog is hidden in every outcome. Only a zero response code routes the date; a
     * non-zero code or a failure shows nothing and leaves the pending notification set.
     */
    private void getDateData(String dateId, final String action) {
        showProgressDialog("Tải dữ liệu...");

        GetDateByIdRequest request = new GetDateByIdRequest(dateId);
        request.setRequestCallBack(new ApiObjectCallBack<GetDateByIdResponse>() {
            @Override
            public void onSuccess(GetDateByIdResponse object) {

                if (object.code == 0) {
                    DateList date = object.date;
                    handleDateNotification(date, action);
                }

                hideProgressDialog();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                hideProgressDialog();
            }
        });
        request.execute();
    }

    /**
     * New and changed bookings both open the request dialog so the user can answer them again,
     * while accepted and denied bookings show a read-only result dialog. The pending notification
     * is cleared whichever branch runs.
     */
    private void handleDateNotification(DateList date, String action) {
        switch (action) {
            case Constants.NEW_BOOKING_DATE:
                showDateNotProcessDialog(date);
                break;
            case Constants.CHANGED_BOOKING_DATE:
                showDateNotProcessDialog(date);
                break;
            case Constants.ACCEPTED_BOOKING_DATE:
                showAcceptDateDialog(date);
                break;
            case Constants.DENIED_BOOKING_DATE:
                showDenyDateDialog(date);
                break;
            default:
                break;
        }

        resetNotificationData();
    }

    /**
     * Shows who denied the booking and the reason they gave. Unlike the request dialog, the
     * username match here uses equals, so it is case-sensitive. As there, the method returns
     * silently when the other party cannot be found.
     */
    private void showDenyDateDialog(DateList date) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fail);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageButton btnClose = (ImageButton) dialog.findViewById(R.id.btnClose);

        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView txtContent = (TextView) dialog.findViewById(R.id.txtContent);

        ImageView imgAvatar = (ImageView) dialog.findViewById(R.id.imgAvatar);

        final User userShow;
        if (date.to.equals(MyApp.getInstance().mUser.username)) {
            userShow = UserUtil.getUserFromAll(date.from);
        } else {
            userShow = UserUtil.getUserFromAll(date.to);
        }

        if (userShow == null)
            return;

        imgAvatar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ProfileDialogFragment profileDialogFragment = ProfileDialogFragment.newInstance(HomeV2Activity.this, userShow);
                profileDialogFragment.show(getSupportFragmentManager(), "ProfileDialogFragment");
            }
        });

        Glide.with(this).load(userShow.avatarPath).bitmapTransform(new CropCircleTransformation(this))
                .placeholder(R.mipmap.avatar).into(imgAvatar);

        txtTitle.setText(String.format("%s đã từ chối lịch hẹn", userShow.name));
        // A missing denyingMessage becomes an empty string, so the content still shows its label
        // with nothing after it instead of the text "null".
        txtContent.setText(String.format("Tin nhắn: %s", date.denyingMessage != null ? date.denyingMessage : ""));

        btnClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Uses the same result layout as the denied dialog, but the title says the booking was
     * accepted and the content shows acceptingMessage, again with "" in place of null.
     */
    private void showAcceptDateDialog(DateList date) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fail);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageButton btnClose = (ImageButton) dialog.findViewById(R.id.btnClose);

        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView txtContent = (TextView) dialog.findViewById(R.id.txtContent);

        ImageView imgAvatar = (ImageView) dialog.findViewById(R.id.imgAvatar);

        final User userShow;
        if (date.to.equals(MyApp.getInstance().mUser.username)) {
            userShow = UserUtil.getUserFromAll(date.from);
        } else {
            userShow = UserUtil.getUserFromAll(date.to);
        }

        if (userShow == null)
            return;

        imgAvatar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ProfileDialogFragment profileDialogFragment = ProfileDialogFragment.newInstance(HomeV2Activity.this, userShow);
                profileDialogFragment.show(getSupportFragmentManager(), "ProfileDialogFragment");
            }
        });

        Glide.with(this).load(userShow.avatarPath).bitmapTransform(new CropCircleTransformation(this))
                .placeholder(R.mipmap.avatar).into(imgAvatar);

        txtTitle.setText(String.format("%s đã đồng ý lịch hẹn", userShow.name));
        txtContent.setText(String.format("Tin nhắn: %s", date.acceptingMessage != null ? date.acceptingMessage : ""));

        btnClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Fragments send their header state as a HeaderControlBean under BASE_CONTROL; a null bundle,
     * a missing key or a null bean leaves the header unchanged.
     */
    @Override
    public void onCommonUIHandle(Bundle uiBundle) {
        if (uiBundle == null)
            return;

        if (uiBundle.containsKey(MelneraFragment.BASE_CONTROL)) {
            HeaderControlBean headerControlBean = uiBundle.getParcelable(MelneraFragment.BASE_CONTROL);
            if (headerControlBean != null)
                handleHeaderUI(headerControlBean, uiBundle);
        }
    }

    /**
     * currentScreen is recorded before the header changes, so the drawer's duplicate checks always
     * match the latest screen. The UPDATE_FAVOURITE option alone reads a Hangout from the bundle
     * under EXTRA_DATA, so it needs a non-null bundle; the other options use only the bean's
     * title. Bottom bar visibility is then set from showBottomBar whatever the option was.
     */
    private void handleHeaderUI(HeaderControlBean headerControlBean, Bundle uiBundle) {
        this.currentScreen = headerControlBean.currentScreen;
        switch (headerControlBean.headerOptions) {
            case MEM_LIST:
                headerManager.displayMemList();
                break;
            case HANGOUT:
                headerManager.displayHangout(headerControlBean.title);
                break;
            case HANGOUT_DETAIL:
                headerManager.displayHangoutDetail(headerControlBean.title);
                break;
            case TITLE_WITH_MENU:
                headerManager.displayTitleWithMenu(headerControlBean.title);
                break;
            case TITLE_WITH_BACK:
                headerManager.displayTitleWithBack(headerControlBean.title);
                break;
            case UPDATE_TITLE:
                headerManager.updateTitle(headerControlBean.title);
                break;
            case UPDATE_FAVOURITE:
                Hangout hangout = uiBundle.getParcelable(MelneraFragment.EXTRA_DATA);
                headerManager.updateFavourite(hangout);
                break;
            default:

                break;
        }

        if (headerControlBean.showBottomBar) {
            UiUtil.showView(findViewById(R.id.tab_layout));
        } else {
            UiUtil.hideView(findViewById(R.id.tab_layout), true);
        }
    }

    /**
     * Data bundles from fragments are accepted but nothing is done with them.
     */
    @Override
    public void onCommonDataHandle(Bundle dataBundle) {

    }

}
