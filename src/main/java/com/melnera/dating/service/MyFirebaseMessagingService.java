/*
 * Handles incoming Firebase Cloud Messaging messages. On each message it raises the launcher badge
 * and maps a recognised "notice" value in the data payload to an in-app broadcast action. When the
 * message also carries a notification payload, it posts a system notification that opens
 * HomeV2Activity. onMessageReceived drives the flow and passes the action and extra it picked to
 * sendNotification, so tapping the notification delivers them too. Messages without a known notice
 * still raise a notification, but it carries no extras.
 */
package com.melnera.dating.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melnera.dating.HomeV2Activity;
import com.melnera.dating.R;
import com.melnera.dating.app.MyApp;
import com.melnera.dating.core.Constants;

import java.util.Calendar;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import vn.app.base.util.DebugLog;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Keys read from the data payload. KEY_NOTICE selects the case in the switch, and KEY_DATE_ID
     * or KEY_MESSAGE supplies the extra.
     */
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_DATE_ID = "dateId";
    public static final String KEY_NOTICE = "notice";

    /**
     * Values of the notice key that the switch recognises. Each one maps to the Constants entry of
     * the same name.
     */
    public static final String SECOND_REMIND = "second-remind";
    public static final String FIRST_REMIND = "first-remind";
    public static final String NEW_BOOKING_DATE = "new-booking-date";
    public static final String CHANGED_BOOKING_DATE = "changed-booking-date";
    public static final String ACCEPTED_BOOKING_DATE = "accepted-booking-date";
    public static final String DENIED_BOOKING_DATE = "denied-booking-date";
    public static final String LIKE = "like";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String notificationExtra = null;
        String notificationAction = null;
        DebugLog.d("From: " + remoteMessage.getFrom());
        DebugLog.d("Data: " + remoteMessage.getData().toString());
        //notification count
        int badgeCount = MyApp.getInstance().getUnreadNotificationCount() + 1;
        ShortcutBadger.applyCount(getApplicationContext(), badgeCount);


        if (remoteMessage.getData().size() > 0) {
            DebugLog.d("Message data payload: " + remoteMessage.getData());
            Map<String, String> fcmDatas = remoteMessage.getData();

            // Booking notices carry the date id as their extra, while reminders and likes carry
            // the message text.
            if(fcmDatas.get(KEY_NOTICE) != null){
                String action = null;
                String extra = null;
                // The value was just checked to be non-null, which a string switch needs to avoid
                // a NullPointerException.
                switch (fcmDatas.get(KEY_NOTICE)){
                    case NEW_BOOKING_DATE:
                        action = Constants.NEW_BOOKING_DATE;
                        extra = fcmDatas.get(KEY_DATE_ID);
                        notificationExtra = extra;
                        notificationAction = action;
                        break;
                    case CHANGED_BOOKING_DATE:
                        action = Constants.CHANGED_BOOKING_DATE;
                        extra = fcmDatas.get(KEY_DATE_ID);
                        notificationExtra = extra;
                        notificationAction = action;
                        break;
                    case ACCEPTED_BOOKING_DATE:
                        action = Constants.ACCEPTED_BOOKING_DATE;
                        extra = fcmDatas.get(KEY_DATE_ID);
                        notificationExtra = extra;
                        notificationAction = action;
                        break;
                    case DENIED_BOOKING_DATE:
                        action = Constants.DENIED_BOOKING_DATE;
                        extra = fcmDatas.get(KEY_DATE_ID);
                        notificationExtra = extra;
                        notificationAction = action;
                        break;
                    case FIRST_REMIND:
                        action = Constants.FIRST_REMIND;
                        extra = fcmDatas.get(KEY_MESSAGE);
                        notificationExtra = extra;
                        notificationAction = action;
                        break;
                    case SECOND_REMIND:
                        action = Constants.SECOND_REMIND;
                        extra = fcmDatas.get(KEY_MESSAGE);
                        notificationExtra = extra;
                        notificationAction = action;
                        break;
                    case LIKE:
                        action = Constants.LIKE;
                        extra = fcmDatas.get(KEY_MESSAGE);
                        notificationExtra = extra;
                        notificationAction = action;
                        break;
                    // An unknown notice leaves action and extra null. Nothing is then broadcast,
                    // and the notification gets no extras.
                    default:
                        break;
                }

                // Only known notices are broadcast
                if (action != null) {
                    broadcastUpdate(action, extra);
                }

            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            DebugLog.d("Message Notification Body: " + remoteMessage.getNotification().getBody());
            sendNotification(remoteMessage.getNotification().getBody(), notificationExtra, notificationAction);
        }
    }


    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody, String extra, String action) {
        Intent intent = new Intent(this, HomeV2Activity.class);
        // Extras are attached only when both values are non-null. A known notice whose payload
        // lacks the date id or message therefore opens the activity with no extras.
        if (extra != null && action != null) {
            Bundle bundle = new Bundle();
            bundle.putString(Constants.NOTIFICATION_EXTRA, extra);
            bundle.putString(Constants.NOTIFICATION_ACTION, action);
            intent.putExtras(bundle);
        }
        // SINGLE_TOP lets a HomeV2Activity already at the top of its task receive this intent
        // instead of a new instance being started.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // The id changes every 100 seconds, for example 1,000,000,000,000 ms / 100000 =
        // 10,000,000. A second notification within the same window reuses the id and replaces the
        // first. The id is also the request code, so a notification still shown from an earlier
        // window keeps its own date and action.
        int notificationId = (int) (Calendar.getInstance().getTimeInMillis() / 100000);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent that has the same
        // request code. FLAG_ONE_SHOT lets the intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("MELNERA")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(notificationId, notificationBuilder.build());
    }


    /**
     * The extra may be null; this app's receivers get it under "NOTIFICATION_EXTRA".
     */
    private void broadcastUpdate(String action, String extra){
        // The Constants value itself becomes the intent action, so receivers filter on those
        // action strings.
        final Intent intent = new Intent(action);
        // Only this app's receivers get it.
        intent.setPackage(getPackageName());
        intent.putExtra(Constants.NOTIFICATION_EXTRA, extra);
        sendBroadcast(intent);
    }
}
