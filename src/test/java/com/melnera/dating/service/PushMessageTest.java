/*
 * Feeds push payloads straight into MyFirebaseMessagingService.onMessageReceived and checks the
 * in-app dialog, broadcasts, the launcher badge, the system notification and the tap path back
 * into home, plus the token refresh. push builds a new service for each message and then waits
 * briefly. dialogText, dialogsSaying, badge and notification read what Robolectric recorded of
 * dialogs, broadcasts and posted notifications, so each check sees everything since the test
 * began.
 */
package com.melnera.dating.service;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.melnera.dating.AppHarness;
import com.melnera.dating.HomeV2Activity;
import com.melnera.dating.LoginActivity;
import com.melnera.dating.R;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 17: push messages handed to the app's messaging service, and the push token. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /**
     * The message of a like push; the like dialog and the tap path are matched on this text.
     */
    private static final String LIKED = "Trần Tuấn Vũ đã thích bạn";
    @Rule
    public final AppHarness harness = new AppHarness();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aLikeUpdatesTheBadgeShowsItsDialogAndPostsANotification() {
        AppHarness.logIn("minhanh", "123456");
        assertTrue(AppHarness.waitFor(() -> !MyApp.getInstance().listNotificationData.isEmpty()));
        // Registers an entry that resolves the badge-count action, so a package manager query for
        // that action finds a launcher.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "launcher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
        // Snapshots taken before the push: the unread count, and how many broadcasts were sent so
        // far so badge reads only later ones.
        int unread = MyApp.getInstance().getUnreadNotificationCount();
        int sent = shadowOf(app).getBroadcastIntents().size();

        push(data("notice", "like", "message", LIKED), "Bạn có lượt thích mới");
        assertEquals(LIKED, dialogText(R.id.txtContent));
        // The badge carries the unread count plus one for the new like.
        assertEquals(unread + 1, badge(sent));
        // Any LIKE broadcast is limited to the app's own package.
        for (Intent notice : shadowOf(app).getBroadcastIntents()) {
            if (notice.getAction().equals("LIKE")) assertEquals(app.getPackageName(), notice.getPackage());
        }
        assertNotNull(notification("Bạn có lượt thích mới"));
    }

    @Test
    public void aNewBookingDateShowsTheDateDialog() {
        AppHarness.logIn("minhanh", "123456");
        push(data("notice", "new-booking-date", "dateId", "d1"), null);
        // A booking push loads the date by its id and shows it in a dialog, so the text is
        // awaited.
        assertTrue(AppHarness.waitFor(() -> "Cuối tuần đi cà phê nhé?".equals(dialogText(R.id.txtContent))));
        assertEquals("Cà phê Giảng, Hoàn Kiếm, Hà Nội", dialogText(R.id.txtAddress));
        // No system notification is posted for this push.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
    }

    /** The member list holds only women; the booking comes from a man, so no date dialog without him. */
    @Test
    public void aBookingFromAMemberTheListDoesNotHoldShowsNoEmptyDialog() {
        HomeV2Activity home = AppHarness.logIn("minhanh", "123456").get();
        home.findViewById(R.id.toolbar_setting).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.filter_female).performClick();
        filter.findViewById(R.id.filter_city_all).performClick();
        filter.findViewById(R.id.filter_save).performClick();
        // Women in every city leave four members, and the booking's sender is not among them.
        assertTrue(AppHarness.waitFor(() -> MyApp.getInstance().allUserData.size() == 4));
        push(data("notice", "new-booking-date", "dateId", "d1"), null);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog closes and no dialog with a name-age view follows it.
        assertTrue(AppHarness.waitFor(() -> !loading.isShowing()));
        assertNull(dialogText(R.id.txtNameAge));
    }

    @Test
    public void tappingTheNotificationStartsHomeWithItsDialog() {
        ActivityController<HomeV2Activity> open = AppHarness.logIn("minhanh", "123456");
        AppHarness.waitFor(() -> !MyApp.getInstance().allUserData.isEmpty());
        // Pausing and stopping puts the activity in the background, where the like push shows no
        // dialog.
        open.pause().stop();
        push(data("notice", "first-remind", "message", "Sắp đến giờ hẹn"), "Sắp đến giờ hẹn");
        push(data("notice", "like", "message", LIKED), "Bạn có lượt thích mới");
        assertEquals(0, dialogsSaying(LIKED));

        // The notification's content intent is a PendingIntent; its saved intent starts a new home
        // activity.
        Intent tap = shadowOf(notification("Bạn có lượt thích mới").contentIntent).getSavedIntent();
        HomeV2Activity home = Robolectric.buildActivity(HomeV2Activity.class, tap).setup().get();
        assertTrue(AppHarness.waitFor(() -> dialogsSaying(LIKED) == 1));

        // A refresh of the home list must not show the like dialog again, so the count stays at
        // one.
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof HomeFragment)) continue;
            ((HomeFragment) tab).onRefresh();
            SwipeRefreshLayout refresh = tab.getView().findViewById(R.id.swipe_refresh_layout);
            assertTrue(AppHarness.waitFor(() -> !refresh.isRefreshing()));
        }
        assertEquals(1, dialogsSaying(LIKED));
    }

    @Test
    public void aStartFromTheLauncherWithPushExtrasShowsItsDialog() {
        // The push keys arrive as extras on the launch intent, and the date dialog still shows on
        // home after the login.
        Intent launch = new Intent(app, LoginActivity.class).putExtra("notice", "new-booking-date").putExtra("dateId", "d1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        ((EditText) login.findViewById(R.id.edtUser)).setText("minhanh");
        ((EditText) login.findViewById(R.id.edtPass)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        AppHarness.awaitHome(login);
        assertTrue(AppHarness.waitFor(() -> "Cà phê Giảng, Hoàn Kiếm, Hà Nội".equals(dialogText(R.id.txtAddress))));
    }

    /** On a first start the push token may not be there yet: the log-in still opens home, and the token follows. */
    @Test
    public void aNewPushTokenIsSentToTheServer() throws Exception {
        // Reads and overwrites FirebaseInstanceId's private token field by reflection; the finally
        // block puts the first value back so later tests see it unchanged.
        Field token = FirebaseInstanceId.class.getDeclaredField("token");
        token.setAccessible(true);
        Object first = token.get(FirebaseInstanceId.getInstance());
        try {
            // With a null token the login still has to reach home.
            token.set(FirebaseInstanceId.getInstance(), null);
            AppHarness.logIn("minhanh", "123456");
            token.set(FirebaseInstanceId.getInstance(), "refreshed-token");
            // onTokenRefresh on a newly created service must send the new token to the server,
            // which the wait checks.
            Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
            assertTrue(AppHarness.waitFor(() -> harness.server.deviceTokens("minhanh").contains("refreshed-token")));
        } finally {
            token.set(FirebaseInstanceId.getInstance(), first);
        }
    }

    @Test
    public void anUnknownNoticeIsNotBroadcastYetIsNotified() {
        AppHarness.logIn("minhanh", "123456");
        push(data("notice", "birthday", "message", "Chúc mừng sinh nhật"), "Chúc mừng sinh nhật");
        // An unknown notice type sends no broadcast and shows no dialog, yet still posts a
        // notification whose tap intent carries no extras.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
        assertEquals(0, dialogsSaying("Chúc mừng sinh nhật"));
        assertNull(shadowOf(notification("Chúc mừng sinh nhật").contentIntent).getSavedIntent().getExtras());
    }

    private static int dialogsSaying(String text) {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs without a txtContent view are skipped.
            TextView view = dialog.findViewById(R.id.txtContent);
            if (view != null && text.equals(view.getText().toString())) count++;
        }
        return count;
    }

    private static Map<String, String> data(String... pairs) {
        Map<String, String> map = new HashMap<>();
        // Arguments are read as key then value; an odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    private static void push(Map<String, String> data, String body) {
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage("server", data, body));
        AppHarness.waitFor(() -> true);
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog was shown or the latest dialog lacks the view.
        TextView view = dialog == null ? null : (TextView) dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The count of the first badge update the launcher got after the first {@code from} broadcasts. */
    private int badge(int from) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (Intent intent : sent.subList(from, sent.size())) {
            // Gives -1 if the badge broadcast carries no badge_count extra.
            if (intent.getAction().equals("android.intent.action.BADGE_COUNT_UPDATE")) return intent.getIntExtra("badge_count", -1);
        }
        // Also -1 when no badge update followed the snapshot.
        return -1;
    }

    private Notification notification(String text) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            // Matched on the content text, which is the push body.
            if (text.equals(shadowOf(posted).getContentText().toString())) return posted;
        }
        return null;
    }
}
