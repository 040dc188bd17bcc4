/*
 * Exercises the third tab's notification list after login: the order of titles, marking one seen,
 * the member link on new-member notices, and the type and user each NotificationData gets. setUp
 * waits for member data in MyApp, taps the tab, keeps the list's RecyclerView and waits until
 * MyApp holds four notices and rows are shown. row and text then read bound rows by adapter
 * position.
 */
package com.melnera.dating.fragment;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnera.dating.AppHarness;
import com.melnera.dating.HomeV2Activity;
import com.melnera.dating.R;
import com.melnera.dating.api.response.data.NotificationData;
import com.melnera.dating.app.MyApp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tab 3: notices newest first, marking one seen, a new-member notice opening that member. */
@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {
    @Rule
    public final AppHarness harness = new AppHarness();
    private HomeV2Activity home;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        home = AppHarness.logIn("minhanh", "123456").get();
        // Member data is in MyApp before the tab opens, so the notices below can be checked for
        // the members they link to.
        assertTrue(AppHarness.waitFor(() -> !MyApp.getInstance().allUserData.isEmpty()));
        ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // If more than one NotificationFragment were attached, the last one's list would be
            // kept.
            if (f instanceof NotificationFragment) rows = ((NotificationFragment) f).rvList;
        }
        assertTrue(AppHarness.waitFor(() -> MyApp.getInstance().listNotificationData.size() == 4
                && rows.getAdapter() != null && rows.getChildCount() > 0));
    }

    @Test
    public void listsMarksSeenAndOpensNewMember() {
        // Both new-member notices come first, ahead of the event and welcome notices.
        assertEquals(Arrays.asList("Thông báo Thành viên mới", "Thông báo Thành viên mới", "Sự kiện cuối năm", "Chào mừng bạn"),
                Arrays.asList(text(0, R.id.txtTitle), text(1, R.id.txtTitle), text(2, R.id.txtTitle), text(3, R.id.txtTitle)));
        assertEquals("Đỗ Lan Anh", text(0, R.id.txtName));
        // A plain notice hides the member area.
        assertEquals(View.GONE, row(2).findViewById(R.id.layoutUser).getVisibility());
        // All four notices start unread.
        assertEquals(4, MyApp.getInstance().getUnreadNotificationCount());

        // Tapping an unread notice marks it seen: its dot turns invisible, the server records n2
        // for the user and the unread count drops from 4 to 3, while other rows keep their dot.
        row(2).performClick();
        assertTrue(AppHarness.waitFor(() -> row(2).findViewById(R.id.seenNoti).getVisibility() == View.INVISIBLE));
        assertEquals(Collections.singletonList("n2"), harness.server.seenNotifications("minhanh"));
        assertEquals(3, MyApp.getInstance().getUnreadNotificationCount());
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.seenNoti).getVisibility());

        // Only the member area of a new-member row opens that member's profile.
        row(1).findViewById(R.id.layoutUser).performClick();
        assertTrue(AppHarness.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ProfileDialogFragment") != null));
        View profile = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ProfileDialogFragment"))
                .getDialog().getWindow().getDecorView();
        assertEquals("Bùi Hoàng Nam", ((TextView) profile.findViewById(R.id.txtName)).getText().toString());
    }

    /** The name between "chào đón Thành viên" and "(" picks the member; other notices keep none. */
    @Test
    public void readsTheNewMemberNameFromTheNotice() {
        // Each notice is reduced to its type and username, with null when no user is linked, so
        // one map comparison checks all four.
        Map<String, String> read = new HashMap<>();
        for (NotificationData notice : MyApp.getInstance().listNotificationData) {
            read.put(notice.id, notice.notificationType + " " + (notice.user == null ? null : notice.user.username));
        }
        Map<String, String> expected = new HashMap<>();
        expected.put("new-u5", "NEW_MEM lananh");
        expected.put("new-u8", "NEW_MEM hoangnam");
        expected.put("n1", "NOTIFICATION null");
        expected.put("n2", "NOTIFICATION null");
        assertEquals(expected, read);
    }

    private View row(int position) {
        rows.scrollToPosition(position);
        assertTrue(AppHarness.waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null));
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }
}
