/*
 * openDateList waits for member data, taps the third home tab, then taps the requested segment of
 * DateFragment's status tabs. It then waits until the child fragment in child_container shows a
 * list with a bound first row. assertRow finds the seeded date by id on the server and compares
 * the row's name, address, content and time. It converts the UTC wire time to the device zone in
 * the app's display pattern before comparing.
 */
package com.melnera.dating.fragment;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnera.dating.AppHarness;
import com.melnera.dating.HomeV2Activity;
import com.melnera.dating.R;
import com.melnera.dating.app.MyApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 11: the Dates tab's upcoming, waiting and sent lists against the stand-in's seeded dates. */
@RunWith(RobolectricTestRunner.class)
public class DateFragmentTest {
    @Rule
    public final AppHarness harness = new AppHarness();

    /** Taps the Dates tab, then the segment (0 upcoming, 1 waiting, 2 sent), and gives its loaded list. */
    public static RecyclerView openDateList(HomeV2Activity home, int segment) {
        // Waits for member data before tapping, so the Dates screen opens with data loaded.
        assertTrue(AppHarness.waitFor(() -> !MyApp.getInstance().allUserData.isEmpty()));
        ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(2).performClick();
        AppHarness.waitFor(() -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DateFragment && f.isVisible()));
        DateFragment dates = (DateFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DateFragment).findFirst().get();
        ((ViewGroup) ((ViewGroup) dates.getView().findViewById(R.id.date_status_tab)).getChildAt(0)).getChildAt(segment).performClick();
        // A one-element holder lets the waiting lambda hand the found list back out.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(AppHarness.waitFor(() -> {
            Fragment child = dates.getChildFragmentManager().findFragmentById(R.id.child_container);
            // The child fragment or its view may not exist yet, and a null keeps the wait going.
            list[0] = child == null || child.getView() == null ? null : child.getView().findViewById(R.id.recycerList);
            return list[0] != null && list[0].getAdapter() != null && list[0].findViewHolderForAdapterPosition(0) != null;
        }));
        return list[0];
    }

    /** The row's text as the user reads it, against the stand-in's date shown in the device's zone. */
    private void assertRow(RecyclerView list, String name, String dateId, boolean withReply) throws Exception {
        StandInServer.DateRec date = harness.server.dates().stream().filter(d -> d._id.equals(dateId)).findFirst().get();
        SimpleDateFormat wire = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        wire.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The time is parsed as UTC and formatted in the default zone, so 07:30 UTC shows as 14:30
        // in a UTC+7 zone.
        String shown = new SimpleDateFormat("HH:mm' - 'dd/MM/yyyy", Locale.US).format(wire.parse(date.datetime));
        // Each segment is expected to hold exactly one of the seeded dates.
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(name, text(row, R.id.txtName));
        assertEquals(date.address, text(row, R.id.txtAddress));
        // With a reply, the content is followed by a "---" line and "Rep: " plus the accepting
        // message. Otherwise the row shows the content alone.
        assertEquals(withReply ? date.content + "\n---\nRep: " + date.acceptingMessage : date.content, text(row, R.id.txtContent));
        assertEquals(shown, text(row, R.id.txtDateTime));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsShowTheMembersUpcomingWaitingAndSentDates() throws Exception {
        HomeV2Activity home = AppHarness.logIn("minhanh", "123456").get();
        assertRow(openDateList(home, 0), "Hoàng Ngọc Mai", "d3", true);
        assertRow(openDateList(home, 1), "Trần Tuấn Vũ", "d1", false);
        assertRow(openDateList(home, 2), "Vũ Đức Minh", "d2", false);
    }
}
