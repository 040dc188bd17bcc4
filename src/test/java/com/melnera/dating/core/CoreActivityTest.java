/*
 * Checks CoreActivity.checkCode, using LoginActivity as the concrete screen. Each code in the
 * table must put its message into the latest dialog's txtContent. Codes 103 and 104, and codes
 * outside the known set such as 0 and 999, fall back to the generic request error. A second test
 * renders the notice for code 1 in a fixed phone-sized configuration with native graphics, and
 * checks that the whole message fits its text view and the done button lies inside the dialog
 * window.
 */
package com.melnera.dating.core;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.melnera.dating.LoginActivity;
import com.melnera.dating.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CoreActivityTest {

    @Test
    public void checkCodeShowsTheMessageOfEachCode() {
        CoreActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int[][] table = {
                {1, R.string.request_error}, {2, R.string.server_error}, {3, R.string.no_auth},
                {4, R.string.no_info}, {101, R.string.invalid_user}, {102, R.string.NOT_ABLE_TO_BOOK_DATE},
                {103, R.string.request_error}, {104, R.string.request_error},
                {201, R.string.UPDATE_LOCATION_FAILED}, {202, R.string.UPDATE_FAVORITE_LIST_FAILED},
                {0, R.string.request_error}, {999, R.string.request_error}};
        for (int[] row : table) {
            activity.checkCode(row[0]);
            // Reads whichever dialog checkCode opened last, so each row relies on each call
            // showing a new notice.
            TextView text = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtContent);
            assertEquals("code " + row[0], activity.getString(row[1]), text.getText().toString());
        }
    }

    /** At the start's screen size the notice lays out its whole message, with its button inside the window. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void noticeShowsItsWholeMessageAndButton() {
        CoreActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.checkCode(1);
        // Idling the main looper lets the notice finish its layout before any sizes are read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ShadowDialog.getLatestDialog();
        TextView text = (TextView) notice.findViewById(R.id.txtContent);
        // The laid-out text must fit in the view's height minus its padding. For example, a 200 px
        // view with 16 px of padding top and bottom leaves 168 px for the text.
        assertTrue(text.getLayout().getHeight() <= text.getHeight() - text.getTotalPaddingTop() - text.getTotalPaddingBottom());
        View button = notice.findViewById(R.id.btnDone);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // at[1] is the button's top in window coordinates, and adding its height gives its bottom
        // edge, which must not pass the decor view's height.
        assertTrue(at[1] + button.getHeight() <= notice.getWindow().getDecorView().getHeight());
    }
}
