/*
 * Opens a member's profile dialog by finding the member's index in MyApp's allUserData, scrolling
 * the home grid to it and tapping its cell. The tests then check like and unlike, the return of
 * the dialogs after recreation, and reporting. openProfile relies on the grid listing members in
 * allUserData order: the index found there is used as the adapter position, and the shown name is
 * checked against the same entry. A like tap changes the label at once and the server's favourites
 * later, so the server state is waited on separately.
 */
package com.melnera.dating.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.melnera.dating.AppHarness;
import com.melnera.dating.HomeV2Activity;
import com.melnera.dating.R;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.fragment.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: the profile dialog opened by tapping a member on the home grid. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDialogFragmentTest {
    @Rule
    public final AppHarness harness = new AppHarness();

    /** Logs in as minhanh, waits for the home grid and taps the member's cell: the profile dialog. */
    public static Dialog openProfile(String username) {
        // Each call logs in again and uses the new home screen.
        return openProfile(AppHarness.logIn("minhanh", "123456").get(), username);
    }

    /** Taps the member's cell on the home grid: the profile dialog. */
    public static Dialog openProfile(HomeV2Activity home, String username) {
        HomeFragment grid = (HomeFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        RecyclerView rv = grid.getView().findViewById(R.id.recycerList);
        // Waits for a non-empty adapter, so the index lookup below runs over loaded member data.
        assertTrue(AppHarness.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0));
        int position = 0;
        while (!MyApp.getInstance().allUserData.get(position).username.equals(username)) position++;
        // RecyclerView binds only rows near the visible area, and findViewHolderForAdapterPosition
        // is null for unbound ones, so the test scrolls first and then waits.
        rv.scrollToPosition(position);
        final int at = position;
        assertTrue(AppHarness.waitFor(() -> rv.findViewHolderForAdapterPosition(at) != null));
        rv.findViewHolderForAdapterPosition(at).itemView.performClick();
        AppHarness.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ProfileDialogFragment") != null);
        ProfileDialogFragment profile = (ProfileDialogFragment) home.getSupportFragmentManager().findFragmentByTag("ProfileDialogFragment");
        // Matching the shown name against the same allUserData entry confirms that the index found
        // equals the adapter position.
        assertEquals(MyApp.getInstance().allUserData.get(at).name, ((TextView) profile.getDialog().findViewById(R.id.txtName)).getText().toString());
        return profile.getDialog();
    }

    private static String likeLabel(Dialog profile) {
        return ((TextView) profile.findViewById(R.id.tvLike)).getText().toString();
    }

    @Test
    public void likeAndUnlikeAreKeptOnTheServer() {
        Dialog profile = openProfile("tuanvu");
        // The member starts as a favourite, so the label offers to unlike. Each tap flips the
        // label at once.
        assertEquals("Bỏ thích", likeLabel(profile));
        profile.findViewById(R.id.layoutLike).performClick();
        assertEquals("Thích", likeLabel(profile));
        // The server change lands after the label flips, so the test waits for it instead of
        // asserting directly.
        assertTrue(AppHarness.waitFor(() -> !harness.server.favourites("minhanh").contains("tuanvu")));

        profile.findViewById(R.id.layoutLike).performClick();
        assertEquals("Bỏ thích", likeLabel(profile));
        assertTrue(AppHarness.waitFor(() -> harness.server.favourites("minhanh").contains("tuanvu")));
    }

    /** The system recreates the screen, for example on rotation: the open profile and booking come back. */
    @Test
    public void profileAndBookingComeBackOnARecreatedScreen() {
        ActivityController<HomeV2Activity> screen = AppHarness.logIn("minhanh", "123456");
        // The booking is opened on top of the profile, so both dialog fragments are in the manager
        // when the screen is rebuilt.
        openProfile(screen.get(), "tuanvu").findViewById(R.id.layoutBook).performClick();
        AppHarness.waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("BookDateFragment") != null);
        screen.recreate();
        // The fragment manager is fetched after recreate(), from the new activity instance.
        FragmentManager fm = screen.get().getSupportFragmentManager();
        Dialog profile = ((DialogFragment) fm.findFragmentByTag("ProfileDialogFragment")).getDialog();
        Dialog booking = ((DialogFragment) fm.findFragmentByTag("BookDateFragment")).getDialog();
        assertEquals("Trần Tuấn Vũ", ((TextView) profile.findViewById(R.id.txtName)).getText().toString());
        assertEquals("To: Trần Tuấn Vũ", ((TextView) booking.findViewById(R.id.txtNameTo)).getText().toString());
        assertTrue(profile.isShowing() && booking.isShowing());
    }

    @Test
    public void reportSendsAnEmailThroughAChooser() {
        Dialog profile = openProfile("quanghuy");
        profile.findViewById(R.id.layoutReport).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        assertEquals("Bạn muốn report Phạm Quang Huy?", ((TextView) report.findViewById(R.id.txtTitle)).getText().toString());
        ((EditText) report.findViewById(R.id.edtContent)).setText("  Ảnh giả mạo  ");
        report.findViewById(R.id.btnSend).performClick();

        // The report starts a chooser from the profile's owner activity, wrapping an ACTION_SEND
        // intent.
        Intent chooser = shadowOf(profile.getOwnerActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@dating-service.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Report thành viên Phạm Quang Huy", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Ảnh giả mạo", mail.getStringExtra(Intent.EXTRA_TEXT));
        // Reporting must not add the reported member to the logged-in user's favourites on the
        // server.
        assertFalse(harness.server.favourites("minhanh").contains("quanghuy"));
    }
}
