/*
 * Robolectric tests of answering a waiting date. Each test logs in through the harness, taps the
 * first row of date list 1, and checks the name and text in the date dialog. From there it taps
 * through the accept, deny, later or change buttons; each tap idles the main looper and takes the
 * newest dialog. It then waits for a notice or a server state and reads record d1 back from the
 * local server. The rebooking tests also cover the activity being recreated mid-flow.
 */
package com.melnera.dating;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.melnera.dating.dialog.BookDateFragmentTest;
import com.melnera.dating.fragment.DateFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: answering a waiting date from HomeV2Activity's date dialog, reached from the waiting list. */
@RunWith(RobolectricTestRunner.class)
public class AnswerDateTest {
    /**
     * A new harness for each test means a new server, so every test starts with d1 in its original
     * state.
     */
    @Rule
    public final AppHarness harness = new AppHarness();
    /**
     * Kept so the recreation test can recreate the activity and read home again afterwards.
     */
    private ActivityController<HomeV2Activity> screen;
    private HomeV2Activity home;

    /** minhanh taps tuanvu's waiting date (d1) in her waiting list. */
    private Dialog openWaitingDate() {
        screen = AppHarness.logIn("minhanh", "123456");
        home = screen.get();
        // Row 0 of list 1 must be d1, because the later checks read d1 from the server.
        DateFragmentTest.openDateList(home, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog date = ShadowDialog.getLatestDialog();
        assertEquals("Trần Tuấn Vũ - 1992", text(date, R.id.txtNameAge));
        assertEquals("Cuối tuần đi cà phê nhé?", text(date, R.id.txtContent));
        return date;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Taps the button and gives the dialog it opens. */
    private static Dialog tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs work posted by the click, such as a dialog fragment being added, before the
        // newest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void sendMessage(Dialog dialog, String message) {
        ((EditText) dialog.findViewById(R.id.edtContent)).setText(message);
        // No idling here; callers wait with AppHarness.waitFor, which idles until the server's
        // answer has been delivered.
        dialog.findViewById(R.id.btnSend).performClick();
    }

    private StandInServer.DateRec d1() {
        // Reads the server's current record on each call, so assertions see the state after the
        // app's requests; get() throws if d1 is gone.
        return harness.server.dates().stream().filter(d -> d._id.equals("d1")).findFirst().get();
    }

    private static boolean noticeShows(String message) {
        // The newest dialog may lack txtContent, so null simply means the notice is not up yet.
        TextView shown = ShadowDialog.getLatestDialog().findViewById(R.id.txtContent);
        return shown != null && message.equals(shown.getText().toString());
    }

    @Test
    public void acceptWithAMessage() {
        Dialog date = openWaitingDate();
        // Accept opens a dialog whose own accept button opens the message dialog, and the message
        // is typed into that one.
        sendMessage(tap(tap(date, R.id.btnAccept), R.id.btnAccept), "Hẹn gặp bạn nhé!");
        assertTrue(AppHarness.waitFor(() -> noticeShows("Bạn đã đồng ý lịch hẹn!")));
        assertEquals("accepted", d1().status);
        assertEquals("Hẹn gặp bạn nhé!", d1().acceptingMessage);
        // The date dialog must be closed once the answer is saved.
        assertFalse(date.isShowing());
    }

    @Test
    public void denyWithAMessage() {
        Dialog date = openWaitingDate();
        // Deny leads straight to the message dialog, one tap fewer than accepting.
        sendMessage(tap(date, R.id.btnDeny), "Xin lỗi, mình bận rồi");
        assertTrue(AppHarness.waitFor(() -> noticeShows("Bạn đã từ chối ý lịch hẹn!")));
        assertEquals("denied", d1().status);
        assertEquals("Xin lỗi, mình bận rồi", d1().denyingMessage);
        assertFalse(date.isShowing());
    }

    @Test
    public void decideLater() {
        Dialog date = openWaitingDate();
        date.findViewById(R.id.btnLater).performClick();
        // Both checks wait, because the status change and the dismissal may both follow the server
        // reply.
        assertTrue(AppHarness.waitFor(() -> "later".equals(d1().status)));
        assertTrue(AppHarness.waitFor(() -> !date.isShowing()));
    }

    /** Another time through ReBookDateFragment: the date now goes from minhanh back to tuanvu. */
    @Test
    public void proposeAnotherTime() {
        Dialog date = openWaitingDate();
        // btnChange in the dialog opened by accept starts rebooking instead of the message dialog.
        tap(tap(date, R.id.btnAccept), R.id.btnChange);
        Dialog rebook = rebook();
        assertEquals("To: tuanvu", text(rebook, R.id.txtNameTo));
        // 4 days and 30 minutes ahead: 4*24*60+30 = 5790 minutes.
        Calendar when = BookDateFragmentTest.minutesAhead(4 * 24 * 60 + 30);
        BookDateFragmentTest.fill(rebook, when, "", "Tối thứ bảy được không?");
        // An empty address must be refused with address_req, and the rebook dialog must stay open
        // after that notice is dismissed.
        assertEquals(home.getString(R.string.address_req), BookDateFragmentTest.send(rebook));
        tap(ShadowDialog.getLatestDialog(), R.id.btnDone);
        assertTrue(rebook.isShowing());
        BookDateFragmentTest.fill(rebook, when, "Phố cổ Hà Nội", "Tối thứ bảy được không?");
        // The second send, with an address, succeeds, and the rebook dialog closes once its notice
        // is done.
        assertEquals(home.getString(R.string.rebook_success), BookDateFragmentTest.send(rebook));
        tap(ShadowDialog.getLatestDialog(), R.id.btnDone);
        assertFalse(rebook.isShowing());

        // Rebooking turns d1 around: the sender and the receiver swap, the status goes back to
        // waiting, and the time is compared through BookDateFragmentTest.utc.
        StandInServer.DateRec moved = d1();
        assertEquals("minhanh", moved.from);
        assertEquals("tuanvu", moved.to);
        assertEquals("waiting", moved.status);
        assertEquals(BookDateFragmentTest.utc(when), moved.datetime);
        assertEquals("Phố cổ Hà Nội", moved.address);
        assertEquals("Tối thứ bảy được không?", moved.content);
        assertFalse(date.isShowing());
    }

    /** The system recreates the screen, for example on rotation, while the other time is being written. */
    @Test
    public void proposeAnotherTimeOnARecreatedScreen() {
        tap(tap(openWaitingDate(), R.id.btnAccept), R.id.btnChange);
        // Recreation builds a new activity, so home is fetched again and the rebook dialog has to
        // come back through the fragment manager.
        screen.recreate();
        home = screen.get();
        Dialog rebook = rebook();
        assertEquals("To: tuanvu", text(rebook, R.id.txtNameTo));
        // 3 days ahead: 3*24*60 = 4320 minutes.
        BookDateFragmentTest.fill(rebook, BookDateFragmentTest.minutesAhead(3 * 24 * 60), "Phố cổ Hà Nội", "Tối thứ bảy nhé?");
        assertEquals(home.getString(R.string.rebook_success), BookDateFragmentTest.send(rebook));
        assertEquals("Phố cổ Hà Nội", d1().address);
    }

    private Dialog rebook() {
        // Looked up by tag each time, because recreation replaces the fragment instance and with
        // it the dialog.
        return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ReBookDateFragment")).getDialog();
    }
}
