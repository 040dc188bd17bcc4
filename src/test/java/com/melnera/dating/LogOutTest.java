/*
 * Logs in, opens the sent segment of the Dates list so the app's pending-book list fills, then
 * taps the log-out item and confirms its dialog. After confirming, the test checks several
 * results: the dialog closes, the home screen finishes, the current user, the saved access token
 * and the pending list are cleared, and the next activity started is LoginActivity. It then builds
 * LoginActivity from that same intent to check that the new screen neither brings a user back nor
 * moves on to another activity.
 */
package com.melnera.dating;

import android.content.Intent;
import android.widget.TextView;

import com.melnera.dating.app.MyApp;
import com.melnera.dating.dialog.TextDialog;
import com.melnera.dating.fragment.DateFragmentTest;
import com.melnera.dating.util.UserUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import vn.app.base.util.SharedPrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogOutTest {
    @Rule
    public final AppHarness harness = new AppHarness();

    @Test
    public void logOutForgetsTheUserAndReturnsToLogIn() {
        HomeV2Activity home = AppHarness.logIn("minhanh", "123456").get();
        DateFragmentTest.openDateList(home, 2);
        // Precondition: the pending list must hold something here, or its emptiness after log-out
        // would prove nothing.
        assertFalse(MyApp.getInstance().listPendingBook.isEmpty());
        home.findViewById(R.id.nav_logout).performClick();

        TextDialog dialog = (TextDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.logout_question),
                ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.dialog_ok).performClick();

        // The confirm button must both close the question and carry out the log-out.
        assertFalse(dialog.isShowing());
        assertTrue(home.isFinishing());
        assertNull(UserUtil.getCurrentUser());
        assertEquals("", SharedPrefUtils.getAccessToken());
        assertTrue(MyApp.getInstance().listPendingBook.isEmpty());
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        // Building the activity from the intent the home screen started checks the screen the user
        // actually lands on.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The condition already holds; the checks below then assert that the new log-in screen
        // keeps no user and starts nothing.
        AppHarness.waitFor(() -> true);
        assertNull(MyApp.getInstance().mUser);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }
}
