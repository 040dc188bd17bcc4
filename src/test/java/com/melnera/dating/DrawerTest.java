/*
 * Robolectric tests of the home screen's drawer. Each test logs in, waits for the app's user data
 * to load, then opens drawer items from the toolbar icon and checks the screen added to the
 * container. A list screen is read only after loaded sees refreshing stop and every adapter item
 * bound to a child view. Rows are tapped to open the profile dialog, which is found by its tag.
 * The tests check the lists and badges against server data, the requests the screens send, the
 * intents the support screen starts, and that Back restores the tab.
 */
package com.melnera.dating;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melnera.dating.app.MyApp;
import com.melnera.dating.dialog.ProfileDialogFragment;
import com.melnera.dating.fragment.FanZoneFragment;
import com.melnera.dating.fragment.FavoriteFragment;
import com.melnera.dating.fragment.HistoryFragment;
import com.melnera.dating.fragment.MelneraSwipeRefreshFragment;
import com.melnera.dating.fragment.SupportFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: the drawer's favourites, fan zone, history, support and badges, and back to the tab. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * A new harness for each test gives it its own server, so likes and seen marks changed in one
     * test do not carry over.
     */
    @Rule
    public final AppHarness harness = new AppHarness();
    private HomeV2Activity home;

    @Before
    public void setUp() throws Exception {
        home = AppHarness.logIn("minhanh", "123456").get();
        // Lists and badges depend on allUserData, so each test starts only once it is no longer
        // empty, which shows the first load has returned.
        assertTrue(AppHarness.waitFor(() -> !MyApp.getInstance().allUserData.isEmpty()));
    }

    @Test
    public void favouritesListTheLikedMembersAndTheBadgesCountThem() {
        TextView favouriteBadge = home.findViewById(R.id.nav_favourite_badge);
        // Badges hold counts as text; the favourites count matches the single row asserted below.
        assertEquals("1", favouriteBadge.getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.nav_mem_list_badge)).getText().toString());

        // Each screen is cast to its expected type, so a wrong drawer item fails here with
        // ClassCastException.
        FavoriteFragment screen = (FavoriteFragment) open(R.id.nav_favourite);
        assertEquals(Arrays.asList("Trần Tuấn Vũ"), rowTexts(screen, R.id.txtName));

        Dialog profile = tapRow(screen, 0);
        assertEquals("Trần Tuấn Vũ", ((TextView) profile.findViewById(R.id.txtName)).getText().toString());
        // Tapping like on a favourite's profile turns the like off; the server's list empties once
        // that request is handled.
        profile.findViewById(R.id.layoutLike).performClick();
        assertTrue(AppHarness.waitFor(() -> harness.server.favourites("minhanh").isEmpty()));

        // Calling onRefresh directly reloads the list. Afterwards no rows remain, and the badge is
        // GONE rather than showing 0.
        screen.onRefresh();
        assertEquals(0, rowTexts(screen, R.id.txtName).size());
        assertEquals(View.GONE, favouriteBadge.getVisibility());
    }

    @Test
    public void fanZoneListsTheMembersWhoLikeYou() {
        Fragment screen = open(R.id.nav_fanzone);
        // Opening the same item twice must give the same fragment and a single back stack entry,
        // so the drawer does not push duplicates.
        assertSame(screen, open(R.id.nav_fanzone));
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(screen instanceof FanZoneFragment);

        List<String> names = rowTexts((FanZoneFragment) screen, R.id.txtName);
        // Sorting makes the name check independent of the order in which the server returns the
        // members.
        names.sort(null);
        assertEquals(Arrays.asList("Trần Tuấn Vũ", "Vũ Đức Minh"), names);
        Dialog profile = tapRow((FanZoneFragment) screen, 1);
        assertEquals(names.get(1), ((TextView) profile.findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void historyEntryTappedIsMarkedSeenOnTheServerAndTheRow() {
        HistoryFragment screen = (HistoryFragment) open(R.id.nav_history);
        List<String> contents = rowTexts(screen, R.id.txtContent);
        assertEquals(2, contents.size());
        // Both entries start unread, with the seen mark VISIBLE on each row.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE), seenMarks(screen));

        tapRow(screen, 0);
        // Only the tapped row's mark goes away; the other row's mark stays VISIBLE.
        assertTrue(AppHarness.waitFor(() -> seenMarks(screen).get(0) != View.VISIBLE));
        assertEquals(View.VISIBLE, (int) seenMarks(screen).get(1));
        // On the server, only the log whose content matches the tapped row is marked read; every
        // other log must stay unread.
        for (StandInServer.Log log : harness.server.history("minhanh")) {
            assertEquals(log.content.equals(contents.get(0)), log.isRead);
        }
    }

    @Test
    public void supportCallsMailsAndOpensThePages() {
        View screen = open(R.id.nav_support).getView();
        ShadowActivity activity = shadowOf(home);

        screen.findViewById(R.id.btnHotline).performClick();
        // Without CALL_PHONE, the first tap must not start a call; it asks for the permission
        // instead.
        assertNotEquals(Intent.ACTION_CALL, activity.getNextStartedActivity().getAction());
        ShadowActivity.PermissionsRequest ask = activity.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, ask.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Granting in the shadow application and then delivering the result by hand does what the
        // system permission dialog would, and the pending call must follow.
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertStarted(Intent.ACTION_CALL, "tel:" + home.getString(R.string.hotline_number));
        screen.findViewById(R.id.btnHotline2).performClick();
        // With the permission already held, the second hotline calls at once.
        assertStarted(Intent.ACTION_CALL, "tel:" + home.getString(R.string.hotline_number_2));

        screen.findViewById(R.id.btnEmail).performClick();
        Intent chooser = activity.getNextStartedActivity();
        // The mail intent comes wrapped in a chooser, as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{home.getString(R.string.hotline_mail)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        screen.findViewById(R.id.btnWebsite).performClick();
        assertStarted(Intent.ACTION_VIEW, "http://www.sampledating.example");
        screen.findViewById(R.id.btnFb).performClick();
        assertStarted(Intent.ACTION_VIEW, SupportFragment.FACEBOOK_URL);
    }

    @Test
    public void backFromADrawerScreenReturnsToTheTabAsItWas() {
        View tabBar = home.findViewById(R.id.tab_layout);
        TextView title = home.findViewById(R.id.toolbar_title);
        ((android.view.ViewGroup) tabBar).getChildAt(1).performClick();
        // A condition that is always true makes waitFor idle the main looper exactly once, letting
        // posted fragment work finish.
        AppHarness.waitFor(() -> true);
        Fragment hangouts = home.tabUtil.getTabFragments().get(1);
        String hangoutTitle = title.getText().toString();

        open(R.id.nav_history);
        assertTrue(hangouts.isHidden());
        // A drawer screen hides the tab bar and sets its own title.
        assertNotEquals(View.VISIBLE, tabBar.getVisibility());
        assertNotEquals(hangoutTitle, title.getText().toString());

        home.onBackPressed();
        AppHarness.waitFor(() -> true);
        // Back pops the only entry. The hangouts tab then shows again, tab 0 stays hidden, tab 1
        // is still selected, and the bar and the title are restored.
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(!hangouts.isHidden() && home.tabUtil.getTabFragments().get(0).isHidden());
        assertEquals(1, home.tabUtil.getTabLayout().getCurrentTab());
        assertEquals(View.VISIBLE, tabBar.getVisibility());
        assertEquals(hangoutTitle, title.getText().toString());
    }

    /** Opens the drawer from the toolbar and taps the item; gives the screen on top. */
    private Fragment open(int item) {
        // The toolbar icon opens the drawer, and the item is clicked right after without idling in
        // between.
        home.findViewById(R.id.toolbar_icon).performClick();
        home.findViewById(item).performClick();
        AppHarness.waitFor(() -> true);
        // findFragmentById gives the fragment added most recently to the container, which is the
        // pushed drawer screen.
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits for the list screen to load, then gives the text of the view of that id in each row. */
    private static List<String> rowTexts(MelneraSwipeRefreshFragment screen, int id) {
        RecyclerView list = loaded(screen);
        List<String> texts = new ArrayList<>();
        // Reads only attached child views; these are all the rows, because loaded waited until
        // every item had a child.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static List<Integer> seenMarks(MelneraSwipeRefreshFragment screen) {
        RecyclerView list = loaded(screen);
        List<Integer> marks = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            marks.add(list.getChildAt(i).findViewById(R.id.seenHistory).getVisibility());
        }
        return marks;
    }

    private static RecyclerView loaded(MelneraSwipeRefreshFragment screen) {
        SwipeRefreshLayout refresh = screen.getView().findViewById(R.id.swipe_refresh_layout);
        RecyclerView list = screen.getView().findViewById(R.id.recycerList);
        // A screen is ready when refreshing has stopped, an adapter is set and the child count
        // equals the item count. With 0 items an empty list also qualifies, as with the refreshed
        // favourites.
        assertTrue(AppHarness.waitFor(() -> !refresh.isRefreshing() && list.getAdapter() != null
                && list.getChildCount() == list.getAdapter().getItemCount()));
        return list;
    }

    /** Taps a row and gives the profile dialog it opens. */
    private Dialog tapRow(MelneraSwipeRefreshFragment screen, int row) {
        // Rows are clicked on their views directly; the dialog fragment needs one idle to be added
        // before the lookup by tag.
        loaded(screen).getChildAt(row).performClick();
        AppHarness.waitFor(() -> true);
        return ((ProfileDialogFragment) home.getSupportFragmentManager().findFragmentByTag("ProfileDialogFragment")).getDialog();
    }

    private void assertStarted(String action, String data) {
        Intent started = shadowOf(home).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each check reads the next
        // started activity in order.
        assertEquals(action, started.getAction());
        assertEquals(data, started.getDataString());
    }
}
