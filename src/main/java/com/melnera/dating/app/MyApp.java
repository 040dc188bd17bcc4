/*
 * Application subclass holding process-wide session state as public mutable fields shared across
 * screens. That state is the logged-in user plus cached lists of users, dates, favourites, fans,
 * notifications, seen notification ids and history logs. The single instance is published in
 * onCreate and reached through getInstance. logOut resets all of this in memory and also clears
 * the persisted token and saved current user.
 */
package com.melnera.dating.app;

import com.crashlytics.android.Crashlytics;
import com.melnera.dating.api.response.data.DateList;
import com.melnera.dating.api.response.data.LogList;
import com.melnera.dating.api.response.data.LoginUser;
import com.melnera.dating.api.response.data.NotificationData;
import com.melnera.dating.api.response.data.User;
import com.melnera.dating.util.UserUtil;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import vn.app.base.BaseApplication;
import vn.app.base.util.SharedPrefUtils;

public class MyApp extends BaseApplication {
    private static MyApp instance;
    public LoginUser mUser = null;
    public ArrayList<User> allUserData = new ArrayList<>();
    public ArrayList<DateList> listIncomingBook = new ArrayList<>();
    public ArrayList<DateList> listWaitingBook = new ArrayList<>();
    public ArrayList<DateList> listPendingBook = new ArrayList<>();
    public ArrayList<User> listUserFavorite = new ArrayList<>();
    public ArrayList<User> listFanZone = new ArrayList<>();
    public ArrayList<NotificationData> listNotificationData = new ArrayList<>();
    /**
     * Ids of notifications already viewed; NotificationData.checkSeen scans this list to compute
     * isSeen.
     */
    public ArrayList<String> listSeenNotificationData = new ArrayList<>();
    public ArrayList<LogList> listHistoryLog = new ArrayList<>();

    public int newUserCount;

    /**
     * These setters store the given list itself, not a copy, so later changes by the caller show
     * up here.
     */
    public void setAllUserData(ArrayList<User> allUserData) {
        this.allUserData = allUserData;
    }

    public void setListIncomingBook(ArrayList<DateList> listIncomingBook) {
        this.listIncomingBook = listIncomingBook;
    }

    public void setListPendingBook(ArrayList<DateList> listPendingBook) {
        this.listPendingBook = listPendingBook;
    }

    public void setListWaitingBook(ArrayList<DateList> listWaitingBook) {
        this.listWaitingBook = listWaitingBook;
    }

    public void setListUserFavorite(ArrayList<User> listUserFavorite) {
        this.listUserFavorite = listUserFavorite;
    }

    public void setListFanZone(ArrayList<User> listFanZone) {
        this.listFanZone = listFanZone;
    }

    public void setListNotificationData(ArrayList<NotificationData> listNotificationData) {
        this.listNotificationData = listNotificationData;
    }

    public void setListSeenNotificationData(ArrayList<String> listSeenNotificationData) {
        this.listSeenNotificationData = listSeenNotificationData;
    }

    public void setListHistoryLog(ArrayList<LogList> listHistoryLog) {
        this.listHistoryLog = listHistoryLog;
    }

    /**
     * Counts notifications whose isSeen is false. For example, five loaded with two seen gives 3.
     * Relies on initSeen having run on each one, since isSeen defaults to false.
     */
    public int getUnreadNotificationCount() {
        int count = 0;
        for (NotificationData data : listNotificationData) {
            if (!data.isSeen) count++;
        }
        return count;
    }

    /**
     * Same count over history logs, using their isRead flag.
     */
    public int getUnreadHistoryLogCount() {
        int count = 0;
        for (LogList data : listHistoryLog) {
            if (!data.isRead) count++;
        }
        return count;
    }

    /**
     * Lists are replaced with new empty ones rather than cleared, so any holder of an old list
     * reference keeps the old contents.
     */
    public void logOut() {
        mUser = null;
        allUserData = new ArrayList<>();
        listIncomingBook = new ArrayList<>();
        listWaitingBook = new ArrayList<>();
        listPendingBook = new ArrayList<>();
        listUserFavorite = new ArrayList<>();
        listFanZone = new ArrayList<>();
        listNotificationData = new ArrayList<>();
        listSeenNotificationData = new ArrayList<>();
        listHistoryLog = new ArrayList<>();

        // Clears the persisted access token and saved current user as well as the in-memory state.
        SharedPrefUtils.saveAccessToken(null);
        UserUtil.saveCurrentUser(null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Crashlytics is initialised before the instance is published.
        Fabric.with(this, new Crashlytics());
        instance = this;
    }

    /**
     * Returns null until onCreate has run; the field is assigned only there.
     */
    public static synchronized MyApp getInstance() {
        return instance;
    }
}
