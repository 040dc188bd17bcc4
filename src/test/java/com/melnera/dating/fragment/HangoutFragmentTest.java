/*
 * Drives the second home tab through its header and list views, checking the hangout list, its
 * category drop-down, the detail pages, the once-a-day like and the guide page. setUp logs in,
 * taps the tab strip, finds the HangoutTabFragment among the activity's fragments and waits for
 * ten rows. Every test then reaches the visible child through tab.currentFragment, so list() and
 * row() only work while that child is the list. open and back swap that child between the list and
 * a detail page, and each waits for the swap before returning, which the row and header lookups
 * after them rely on.
 */
package com.melnera.dating.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnera.dating.AppHarness;
import com.melnera.dating.HomeV2Activity;
import com.melnera.dating.R;
import com.melnera.dating.dialog.LikeHangoutListDialog;
import com.melnera.dating.dialog.TextDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import vn.app.base.util.SharedPrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 1: the hangout list, its categories, detail, likes and guide, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HangoutFragmentTest {
    /**
     * Gives each test a fresh harness; its server field is read back to see which user ids liked a
     * hangout.
     */
    @Rule
    public final AppHarness harness = new AppHarness();
    /**
     * Kept as the controller and not only the activity, so the recreation test can call recreate
     * on it.
     */
    private ActivityController<HomeV2Activity> screen;
    private HomeV2Activity home;
    /**
     * The tab's host fragment; its currentFragment switches between list, detail and guide
     * children. If setUp finds no HangoutTabFragment it stays null and the first helper call
     * throws NullPointerException.
     */
    private HangoutTabFragment tab;

    @Before
    public void setUp() throws Exception {
        screen = AppHarness.logIn("minhanh", "123456");
        home = screen.get();
        ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        // If more than one HangoutTabFragment were attached, the last one in the manager's list
        // would win.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HangoutTabFragment) tab = (HangoutTabFragment) f;
        }
        // Ten rows is the first page every test starts from; a wrong count or first title fails
        // setUp itself.
        waitRows(10, "Pháo hoa đón năm mới");
    }

    @Test
    public void listsByCategoryWithPagingAndRefresh() {
        assertEquals("Đang có gì?", header(R.id.toolbar_title));
        // Showing row 9, the last of the ten, is followed by the count growing to 12.
        row(9);
        waitRows(12, "Pháo hoa đón năm mới");
        // back from a detail, the list goes on from the pages it holds: nothing more, no page again
        open(0);
        back();
        // Row 11 is the last row held after returning from the detail page.
        row(11);
        // waitFor returning false means the count never moved off 12 during the wait, so no
        // further page was fetched.
        assertFalse(AppHarness.waitFor(() -> list().rvList.getAdapter().getItemCount() != 12));
        // Calling onRefresh directly, as a swipe would, brings the list back to its first ten
        // rows.
        list().onRefresh();
        waitRows(10, "Pháo hoa đón năm mới");

        // The film entry narrows the list to four rows, swaps the header title and hides the
        // drop-down again.
        pickCategory(R.id.hangout_drop_film);
        waitRows(4, "Phim tài liệu Việt Nam");
        assertEquals("Xem gì?", header(R.id.toolbar_title));
        assertEquals(View.GONE, list().getView().findViewById(R.id.hangout_drop_layout).getVisibility());
        // The location list happens to share the unfiltered list's first title, so the second
        // row's title is what proves the list changed.
        pickCategory(R.id.hangout_drop_location);
        waitRows(4, "Pháo hoa đón năm mới");
        assertEquals("Chạy bộ vì cộng đồng", text(row(1), R.id.txtTitle));
        assertEquals("Đi đâu?", header(R.id.toolbar_title));
    }

    @Test
    public void detailShowsPhotosAndOpensLink() {
        // Position 1 of the unfiltered list is the film hangout, so the header takes the film
        // category's title even though no category was picked.
        HangoutDetailFragment film = open(1);
        assertEquals("Phim tài liệu Việt Nam", film.tvTitle.getText().toString());
        assertEquals(1, film.vpPhoto.getAdapter().getCount());
        assertEquals("30/12/2026", film.tvTime.getText().toString());
        assertEquals("Trung tâm Chiếu phim Quốc gia", film.tvLocation.getText().toString());
        assertEquals("Xem gì?", header(R.id.toolbar_title));
        // The link tap starts an ACTION_VIEW intent, read back from the activity shadow's queue of
        // started intents.
        film.tvLink.performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://app.dating-service.example/hangout/h11", web.getDataString());

        back();
        // Waiting for the ten rows again ensures the list is rebuilt before row 2 is looked up.
        waitRows(10, "Pháo hoa đón năm mới");
        HangoutDetailFragment food = open(2);
        assertEquals("Cà phê trứng Giảng", food.tvTitle.getText().toString());
        assertEquals("Gợi ý nhà hàng", food.tvInfoTitle.getText().toString());
        // The food hangout has no link, so its link view is gone and its info heading differs from
        // the film's.
        assertEquals(View.GONE, food.tvLink.getVisibility());
    }

    @Test
    public void likesOnceAndShowsWhoLiked() {
        // Row 0 is hangout h12, which starts with zero likes in the header.
        open(0);
        assertEquals("0", header(R.id.toolbar_txtLikeNum));
        LikeHangoutListDialog likers = like();
        // The server records exactly one like, under the id u1.
        assertEquals(Collections.singletonList("u1"), harness.server.hangoutLikes("h12"));
        assertEquals("1", header(R.id.toolbar_txtLikeNum));
        assertEquals(1, ((RecyclerView) likers.findViewById(R.id.recycerList)).getAdapter().getItemCount());
        likers.dismiss();

        back();
        // Row 9 is h3, which already holds u1's and another like, so the heart shows the likers
        // instead of a confirm or the daily notice; the last line proves no like was added.
        open(9);
        home.findViewById(R.id.toolbar_layoutFav).performClick();
        LikeHangoutListDialog both = (LikeHangoutListDialog) ShadowDialog.getLatestDialog();
        RecyclerView names = (RecyclerView) both.findViewById(R.id.recycerList);
        // The likers list fills after the dialog shows; its second child is the other member who
        // liked.
        AppHarness.waitFor(() -> names.getChildCount() == 2);
        assertEquals("Vũ Đức Minh", text(names.getChildAt(1), R.id.item_name));
        // A tap on a liker opens that member's profile as a DialogFragment tagged
        // ProfileDialogFragment.
        names.getChildAt(1).performClick();
        AppHarness.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ProfileDialogFragment") != null);
        Dialog profile = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ProfileDialogFragment")).getDialog();
        assertEquals("Vũ Đức Minh", text(profile.getWindow().getDecorView(), R.id.txtName));
        assertEquals(Arrays.asList("u1", "u6"), harness.server.hangoutLikes("h3"));
    }

    /** The limit: after a like, another hangout the same day gets the notice and no request; a day later it may. */
    @Test
    public void secondLikeTheSameDayIsRefused() {
        open(0);
        // This like on row 0 uses up the day's allowance for the rest of the test.
        like().dismiss();
        back();
        open(1);
        home.findViewById(R.id.toolbar_layoutFav).performClick();
        TextDialog notice = (TextDialog) ShadowDialog.getLatestDialog();
        assertEquals("Mỗi ngày, bạn chỉ được like 1 đề xuất Hangout", text(notice.getWindow().getDecorView(), R.id.dialog_content));
        notice.findViewById(R.id.dialog_ok).performClick();
        // Idling the main looper lets the dismissal run before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // No like request reached the server, so h11 still has no likes.
        assertTrue(!notice.isShowing() && harness.server.hangoutLikes("h11").isEmpty());

        // Writing an earlier day under the key where the app keeps the last like day makes the
        // next like allowed again.
        SharedPrefUtils.putString("HANGOUT_DATE", "2000-1-1");
        like();
        assertEquals(Collections.singletonList("u1"), harness.server.hangoutLikes("h11"));
    }

    /** The system recreates the screen, for example on rotation: the restored tab keeps its one list. */
    @Test
    public void aRecreatedScreenKeepsOneHangoutList() {
        // recreate destroys and rebuilds the activity from its saved state, so the tab fragment
        // and its children come back from that state.
        screen.recreate();
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HangoutTabFragment) {
                // Exactly one child shows the list was restored once and not added a second time
                // over the restored one.
                assertEquals(1, f.getChildFragmentManager().getFragments().size());
                assertTrue(((HangoutTabFragment) f).currentFragment instanceof HangoutFragment);
            }
        }
    }

    @Test
    public void guideOpensFromDropDown() {
        // The info entry leads to the guide child rather than a category list.
        pickCategory(R.id.hangout_drop_info);
        AppHarness.waitFor(() -> tab.currentFragment instanceof HangoutGuideFragment);
        HangoutGuideFragment guide = (HangoutGuideFragment) tab.currentFragment;
        // The guide is a bundled asset page loaded into the WebView; the shadow records the last
        // URL loaded.
        assertEquals("file:///android_asset/guide_hangout.html", shadowOf(guide.webView).getLastLoadedUrl());
        assertEquals("Tính năng Hangout", header(R.id.toolbar_title));
    }

    /**
     * Casts without checking, so it throws ClassCastException while a detail or guide child is
     * current.
     */
    private HangoutFragment list() {
        return (HangoutFragment) tab.currentFragment;
    }

    /**
     * Scrolls first and then waits, because findViewHolderForAdapterPosition gives null for a
     * position not yet laid out.
     */
    private View row(int position) {
        RecyclerView rv = list().rvList;
        rv.scrollToPosition(position);
        AppHarness.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Scrolling to the top lets position 0 be bound so its title can be compared; the assertion
     * message names the expected count and title when the wait fails.
     */
    private void waitRows(int count, String first) {
        RecyclerView rv = list().rvList;
        rv.scrollToPosition(0);
        assertTrue("rows: " + count + ", first " + first, AppHarness.waitFor(() -> rv.getAdapter() != null
                && rv.getAdapter().getItemCount() == count && rv.findViewHolderForAdapterPosition(0) != null
                && first.equals(text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.txtTitle))));
    }

    /** Opens the drop-down from the header title and taps an entry. */
    private void pickCategory(int entry) {
        // The drop-down lives in the list fragment's own view but is opened by tapping the
        // activity's header title.
        home.findViewById(R.id.toolbar_title).performClick();
        View dropDown = list().getView().findViewById(R.id.hangout_drop_layout);
        assertEquals(View.VISIBLE, dropDown.getVisibility());
        dropDown.findViewById(entry).performClick();
    }

    private void back() {
        // onBackPressed pops the detail; the wait makes later list() calls see the list child
        // again.
        home.onBackPressed();
        AppHarness.waitFor(() -> tab.currentFragment instanceof HangoutFragment);
    }

    private HangoutDetailFragment open(int position) {
        // row scrolls the position into view first, so any position the adapter holds can be
        // opened.
        row(position).performClick();
        AppHarness.waitFor(() -> tab.currentFragment instanceof HangoutDetailFragment);
        return (HangoutDetailFragment) tab.currentFragment;
    }

    /** Taps the header heart, confirms with Like and waits for the list of who liked. */
    private LikeHangoutListDialog like() {
        home.findViewById(R.id.toolbar_layoutFav).performClick();
        // The first dialog must be the confirm, and its text is checked against the confirm string
        // before OK is tapped.
        TextDialog confirm = (TextDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.hangout_confirm), text(confirm.getWindow().getDecorView(), R.id.dialog_content));
        confirm.findViewById(R.id.dialog_ok).performClick();
        // The likers dialog shows only once the like call has come back, hence the wait.
        assertTrue(AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LikeHangoutListDialog));
        return (LikeHangoutListDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Header views belong to the activity's toolbar, not the fragment, so they are searched from
     * the window's decor view.
     */
    private String header(int id) {
        return text(home.getWindow().getDecorView(), id);
    }

    /**
     * Throws if no view with that id sits under root or it is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
