/*
 * Opens a member's profile from the home grid, taps Book, and drives the booking dialog through
 * its time and date pickers and text fields. send taps Send, waits for a new notice and returns
 * its message, so each check reads the result of exactly one tap. One test walks through the
 * refusals in order (a time under two hours ahead, then an empty address, then an empty message)
 * and checks that the server's date count does not change. The other test books a date 122 minutes
 * ahead and checks the record the server keeps.
 */
package com.melnera.dating.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melnera.dating.AppHarness;
import com.melnera.dating.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: booking a date from the profile dialog, its checks and what BookRequest sends. */
@RunWith(RobolectricTestRunner.class)
public class BookDateFragmentTest {
    @Rule
    public final AppHarness harness = new AppHarness();

    /** A moment the given minutes ahead, on the minute, as the pickers can set it. */
    public static Calendar minutesAhead(int minutes) {
        Calendar when = Calendar.getInstance();
        when.add(Calendar.MINUTE, minutes);
        // utc() prints milliseconds, so the expected string only matches what the app sends if
        // seconds and milliseconds are zero, as they are after picking.
        when.set(Calendar.SECOND, 0);
        when.set(Calendar.MILLISECOND, 0);
        return when;
    }

    /** The app's wire format of a moment: UTC with a literal Z. */
    public static String utc(Calendar when) {
        // The quoted 'Z' prints a literal Z, and the UTC zone makes that true. For example, 14:30
        // in a UTC+7 zone prints as 07:30:00.000Z.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(when.getTime());
    }

    /** Sets time and date through the booking dialog's pickers and types the place and message. */
    public static void fill(Dialog booking, Calendar when, String address, String content) {
        booking.findViewById(R.id.time).performClick();
        // Each picker is read as the latest dialog right after its field is tapped, so the time is
        // set fully before the date picker opens.
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        booking.findViewById(R.id.date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted by the picker buttons before the text fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) booking.findViewById(R.id.address)).setText(address);
        ((EditText) booking.findViewById(R.id.content)).setText(content);
    }

    /** Taps Send and gives the message the next notice shows. */
    public static String send(Dialog booking) {
        // Remembers the current latest dialog, so the wait only ends on a dialog opened by this
        // tap. Without it, a notice left from the earlier send would be read again.
        Dialog before = ShadowDialog.getLatestDialog();
        booking.findViewById(R.id.btnSend).performClick();
        // The txtContent requirement keeps a dialog without that view from ending the wait.
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtContent) != null);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtContent)).getText().toString();
    }

    private static Dialog openBooking(String username) {
        Dialog profile = ProfileDialogFragmentTest.openProfile(username);
        profile.findViewById(R.id.layoutBook).performClick();
        FragmentManager fm = ((FragmentActivity) profile.getOwnerActivity()).getSupportFragmentManager();
        // The booking DialogFragment is looked up by its tag and may not be attached at once, so
        // the test waits for the tag.
        AppHarness.waitFor(() -> fm.findFragmentByTag("BookDateFragment") != null);
        return ((DialogFragment) fm.findFragmentByTag("BookDateFragment")).getDialog();
    }

    @Test
    public void refusesAnEarlyTimeAndEachEmptyField() {
        Dialog booking = openBooking("tuanvu");
        assertEquals("To: Trần Tuấn Vũ", ((TextView) booking.findViewById(R.id.txtNameTo)).getText().toString());
        // Being 119 minutes ahead is short of the limit and must give time_req. The other test's
        // 122 minutes passes.
        fill(booking, minutesAhead(119), "Hồ Gươm", "Đi dạo nhé?");
        assertEquals(booking.getContext().getString(R.string.time_req), send(booking));
        fill(booking, minutesAhead(24 * 60), "", "Đi dạo nhé?");
        assertEquals(booking.getContext().getString(R.string.address_req), send(booking));
        // Dismissing the notice must leave the booking dialog open, so the next fill keeps working
        // in the same dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
        assertTrue(booking.isShowing());
        fill(booking, minutesAhead(24 * 60), "Hồ Gươm", "");
        assertEquals(booking.getContext().getString(R.string.content_req), send(booking));
        // The count is unchanged at the four seeded dates, so none of the refused tries reached
        // the server.
        assertEquals(4, harness.server.dates().size());
    }

    /** Just over two hours ahead passes; the stand-in gets the caller, the member and the UTC time. */
    @Test
    public void aDateJustOverTwoHoursAheadLandsAsWaiting() {
        Dialog booking = openBooking("ducminh");
        Calendar when = minutesAhead(122);
        fill(booking, when, "Hồ Gươm", "Đi dạo nhé?");
        assertEquals(booking.getContext().getString(R.string.book_success), send(booking));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDone).performClick();
        // After a successful booking, tapping the notice's done button also closes the booking
        // dialog.
        assertFalse(booking.isShowing());

        List<StandInServer.DateRec> dates = harness.server.dates();
        assertEquals(5, dates.size());
        // The new booking is the fifth record, after the four seeded dates.
        StandInServer.DateRec booked = dates.get(4);
        assertEquals("minhanh", booked.from);
        assertEquals("ducminh", booked.to);
        assertEquals("waiting", booked.status);
        assertEquals(utc(when), booked.datetime);
        assertEquals("Hồ Gươm", booked.address);
        assertEquals("Đi dạo nhé?", booked.content);
    }
}
