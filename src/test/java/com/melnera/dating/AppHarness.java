package com.melnera.dating;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.concurrent.Callable;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests and the start, as a JUnit rule: runs the server stand-in on this machine for
 * each test, points the app at it through the JVM's proxy setting, waits for Volley and logs in
 * through LoginActivity.
 */
public final class AppHarness extends ExternalResource {
    public StandInServer server;

    @Override
    protected void before() throws IOException {
        server = new StandInServer();
        int port = server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Idles the main looper, where Volley delivers, until the condition holds or 10 s pass. */
    public static boolean waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return true;
                if (System.currentTimeMillis() > deadline) return false;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Types the name and password into a new LoginActivity and taps Log in. */
    public static LoginActivity typeLogin(String user, String pass) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtUser)).setText(user);
        ((EditText) login.findViewById(R.id.edtPass)).setText(pass);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    /** Waits for the activity to start HomeV2Activity and starts it as the system would. */
    public static ActivityController<HomeV2Activity> awaitHome(LoginActivity login) {
        final LoginActivity activity = login;
        if (!waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null)) {
            throw new AssertionError("HomeV2Activity was not started");
        }
        Intent intent = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(HomeV2Activity.class, intent).setup();
    }

    /** Logs in through LoginActivity and gives the home screen it opens. */
    public static ActivityController<HomeV2Activity> logIn(String user, String pass) {
        return awaitHome(typeLogin(user, pass));
    }
}
