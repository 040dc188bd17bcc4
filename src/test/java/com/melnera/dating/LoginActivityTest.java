/*
 * Drives LoginActivity through AppHarness against harness.server, covering a successful log-in,
 * each refusal that shows a notice, and the two paths where the app logs in again on its own.
 * Refusals go through assertMessage, which waits until the latest dialog shows the expected string
 * and then confirms that no activity was started. harness.server.lastHost() reports two things: a
 * null value means no request went out, and otherwise it shows whether the request went to the
 * host on port 9999.
 */
package com.melnera.dating;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.melnera.dating.api.APIConstant;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.util.UserUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;

import vn.app.base.util.SharedPrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final AppHarness harness = new AppHarness();

    @Test
    public void logInKeepsTokenSendsDeviceTokenAndOpensHome() {
        HomeV2Activity home = AppHarness.logIn("lananh", "123456").get();

        assertFalse(home.isFinishing());
        assertEquals("lananh", MyApp.getInstance().mUser.username);
        assertEquals("lananh", UserUtil.getCurrentUser().username);
        assertTrue(SharedPrefUtils.getAccessToken().startsWith("Bearer "));
        // the stand-in keeps a device token only from a request carrying the log-in token
        assertEquals(Collections.singletonList(FirebaseInstanceId.getInstance().getToken()),
                harness.server.deviceTokens("lananh"));
        // A plain name must not reach the port-9999 host, which the "rdt:" prefix in the sandbox
        // test selects.
        assertFalse(harness.server.lastHost().endsWith(":9999"));
    }

    @Test
    public void emptyFieldsShowTheirMessageWithoutARequest() {
        assertMessage(AppHarness.typeLogin("", ""), R.string.login_alert);
        // A null lastHost() shows the empty fields were refused before any request was made.
        assertNull(harness.server.lastHost());
    }

    @Test
    public void wrongPasswordShowsInvalidUser() {
        assertMessage(AppHarness.typeLogin("lananh", "654321"), R.string.invalid_user);
        // A failed log-in leaves no current user and registers no device token for the name.
        assertNull(UserUtil.getCurrentUser());
        assertTrue(harness.server.deviceTokens("lananh").isEmpty());
    }

    @Test
    public void noNetworkShowsItsMessageWithoutARequest() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's ConnectivityManager shadow is made to report a disconnected Wi-Fi network,
        // so the app's connectivity check fails before it sends anything.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        assertMessage(AppHarness.typeLogin("lananh", "123456"), R.string.interne_request);
        assertNull(harness.server.lastHost());
    }

    @Test
    public void sandboxNameGoesToSandboxAndIsRemembered() {
        // The "rdt:" prefix picks the port-9999 host, and the user kept afterwards carries the
        // name without the prefix.
        AppHarness.logIn("rdt:lananh", "123456");
        assertTrue(harness.server.lastHost().endsWith(":9999"));
        assertEquals("lananh", MyApp.getInstance().mUser.username);
        String token = SharedPrefUtils.getAccessToken();

        // a new process starts on the default path; the remembered flag must bring back the sandbox
        APIConstant.API_PATH = APIConstant.RELEASE_API_PATH;
        // reInitAPIConstant rebuilds every URL field from API_PATH (see APIConstantTest). Without
        // this call the URLs would still point at the sandbox, and the check below could pass
        // without the remembered flag.
        APIConstant.reInitAPIConstant();
        AppHarness.awaitHome(Robolectric.buildActivity(LoginActivity.class).setup().get());
        assertTrue(harness.server.lastHost().endsWith(":9999"));
        // A token different from the first one shows that a new log-in request was made, not that
        // the old token was reused.
        assertNotEquals(token, SharedPrefUtils.getAccessToken());
    }

    @Test
    public void rememberedUserLogsInAgainByItself() {
        AppHarness.logIn("thuha", "123456");
        String token = SharedPrefUtils.getAccessToken();
        // Clearing only the in-memory user leaves what the earlier log-in saved, so the new
        // LoginActivity has to log in again from that by itself.
        MyApp.getInstance().mUser = null;

        HomeV2Activity home = AppHarness.awaitHome(Robolectric.buildActivity(LoginActivity.class).setup().get()).get();
        assertFalse(home.isFinishing());
        assertEquals("thuha", MyApp.getInstance().mUser.username);
        assertNotEquals(token, SharedPrefUtils.getAccessToken());
    }

    /**
     * Asserting waitFor's result makes a message that never appears fail the test. The check for
     * no next started activity shows the screen stayed put.
     */
    private static void assertMessage(LoginActivity login, int message) {
        String expected = login.getString(message);
        assertTrue(AppHarness.waitFor(() -> expected.equals(shownMessage())));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    /**
     * The null tests come in order: no dialog gives a null text, and `text == null` short-circuits
     * before dialog.isShowing() is reached. A missing, text-less or hidden dialog yields null, so
     * the waiting condition stays false.
     */
    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(R.id.txtContent);
        return text == null || !dialog.isShowing() ? null : text.getText().toString();
    }
}
