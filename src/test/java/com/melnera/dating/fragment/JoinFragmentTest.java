/*
 * Checks the join screen opened from the login button: back returns to login, the hotline asks for
 * the call permission before dialing, email opens a mail chooser and join opens a web page. setUp
 * builds LoginActivity, taps join and idles the main looper, so the JoinFragment already sits in
 * contentLogin when any test looks it up through join().
 */
package com.melnera.dating.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.melnera.dating.AppHarness;
import com.melnera.dating.LoginActivity;
import com.melnera.dating.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JoinFragmentTest {
    @Rule
    public final AppHarness harness = new AppHarness();
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnJoin).performClick();
        // Idling runs the fragment transaction the join tap posts, so join() finds the fragment.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backLeavesTheJoinScreen() {
        assertTrue(join() instanceof JoinFragment);
        click(R.id.btnBack);
        // Idling lets the transaction started by back run before the container is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(join());
        // The container is emptied while the login activity itself stays open.
        assertFalse(login.isFinishing());
    }

    @Test
    public void hotlineAsksForThePermissionThenCalls() {
        // A denied answer starts no call; peek leaves the started-activity queue untouched.
        hotlineAnswered(PackageManager.PERMISSION_DENIED);
        assertNull(shadowOf(login).peekNextStartedActivity());

        // A granted answer dials the join hotline number with ACTION_CALL.
        hotlineAnswered(PackageManager.PERMISSION_GRANTED);
        Intent call = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + login.getString(R.string.hotline_number_join), call.getData().toString());
    }

    @Test
    public void emailOpensAChooserForTheHotlineAddress() {
        click(R.id.btnEmail);
        Intent chooser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The message/rfc822 type limits the chooser to mail apps.
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{login.getString(R.string.hotline_mail)},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void joinOpensTheJoinWebPage() {
        click(R.id.btnJoin);
        // This start goes through the application context, so it is read from the application's
        // shadow rather than the activity's.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://dating.example/pages/join", page.getDataString());
    }

    /** Taps the hotline while the permission is not yet granted and answers the request. */
    private void hotlineAnswered(int result) {
        ShadowActivity activity = shadowOf(login);
        click(R.id.btnHotline);
        // The test relies on the permission not being granted, so each hotline tap makes a new
        // request.
        ShadowActivity.PermissionsRequest request = activity.getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        // Robolectric records the permission request as a started activity; returning a result
        // with the names and grant codes delivers the answer to the activity's permission
        // callback.
        Intent ask = activity.getNextStartedActivity();
        activity.receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
    }

    private Fragment join() {
        // Gives whatever fragment sits in the login content container, or null once it has been
        // removed.
        return login.getSupportFragmentManager().findFragmentById(R.id.contentLogin);
    }

    private void click(int id) {
        // Searches the join fragment's own view, so calling it after the fragment is gone throws
        // NullPointerException.
        join().getView().findViewById(id).performClick();
    }
}
