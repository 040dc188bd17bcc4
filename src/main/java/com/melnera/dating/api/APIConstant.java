/*
 * Holds the server base address and the full URL of each endpoint the request classes call. Each
 * URL is API_PATH, then a group path (user, dating, notification or hangout), then an action name.
 * The URLs are computed once, when the class initialises. If API_PATH or a group path is
 * reassigned, for example to DEV_API_PATH, reInitAPIConstant must be called to rebuild them;
 * otherwise they keep the old base. The request classes read these fields in getRequestURL, so
 * they see whatever value is current when the request is built.
 */
package com.melnera.dating.api;

public class APIConstant {
    /**
     * Equals the HTTP status code for Unauthorized.
     */
    public static final int CODE_UNAUTHORIZED = 401;

    public static final String RELEASE_API_PATH = "https://app.dating-service.example/api/";
    /**
     * Same host as RELEASE_API_PATH, but on port 9999.
     */
    public static final String DEV_API_PATH = "https://app.dating-service.example:9999/api/";

    /**
     * API_PATH and the group paths must stay declared above the URL fields. Static fields
     * initialise top to bottom, so moving them below would make each URL begin with "null".
     */
    public static String API_PATH = RELEASE_API_PATH;

    public static String USER_PATH = "user/";
    public static String DATING_PATH = "dating/";
    public static String NOTIFICATION_PATH = "notification/";
    public static String HANGOUT_PATH = "hangout/";

    /**
     * For example, LOGIN is API_PATH followed by "user/" and "login", which ends in
     * "api/user/login".
     */
    public static String LOGIN = API_PATH + USER_PATH + "login";
    public static String GET_FAVOURITE_LIST = API_PATH + USER_PATH + "getFavoriteList";
    public static String GET_HISTORY_LOG = API_PATH + USER_PATH + "getHistoryLog";
    public static String GET_FAN_ZONE = API_PATH + USER_PATH + "getFanzone";

    /**
     * These notification-related actions sit under USER_PATH, not NOTIFICATION_PATH.
     */
    public static String GET_SEEN_NOTIFICATION_LIST = API_PATH + USER_PATH + "getSeenNotiList";
    public static String COUNT_FAN_ZONE = API_PATH + USER_PATH + "countFanzone";
    public static String ADD_DEVICE_TOKEN = API_PATH + USER_PATH + "addDeviceToken";
    public static String SEEN_NOTIFICATION = API_PATH + USER_PATH + "seenNotification";
    public static String SEEN_HISTORY_LOG = API_PATH + USER_PATH + "seenHistoryLog";

    public static String SEARCH_USER = API_PATH + USER_PATH + "search";
    public static String FAVORITE_USER = API_PATH + USER_PATH + "favorite";

    public static String BOOK = API_PATH + DATING_PATH + "book";
    public static String GET_WAITING_BOOK = API_PATH + DATING_PATH + "getWaitingBook";
    public static String GET_INCOMING_BOOK = API_PATH + DATING_PATH + "getIncomingBook";
    public static String GET_PENDING_BOOK = API_PATH + DATING_PATH + "getPendingBook";

    public static String ACCEPT_DATE = API_PATH + DATING_PATH + "acceptDate";
    public static String DENY_BOOK = API_PATH + DATING_PATH + "denyBook";
    public static String DECIDE_BOOK_LATER = API_PATH + DATING_PATH + "decideBookLater";

    public static String CHANGE_DATE = API_PATH + DATING_PATH + "changeDate";
    public static String GET_DATE_BY_ID = API_PATH + DATING_PATH + "getDateById";

    public static String GET_NOTIFICATION = API_PATH + NOTIFICATION_PATH + "getNotification";

    public static String GET_HANGOUT = API_PATH + HANGOUT_PATH + "getHangout";
    public static String LIKE_HANGOUT = API_PATH + HANGOUT_PATH + "like";

    /**
     * Rebuilds every URL field above from the current API_PATH and group paths, one line per
     * field. An endpoint added above also needs its line here, or it keeps the old base after a
     * switch.
     */
    public static void reInitAPIConstant() {
        LOGIN =  API_PATH + USER_PATH + "login";
        GET_FAVOURITE_LIST = API_PATH + USER_PATH + "getFavoriteList";
        GET_HISTORY_LOG = API_PATH + USER_PATH + "getHistoryLog";
        GET_FAN_ZONE = API_PATH + USER_PATH + "getFanzone";

        GET_SEEN_NOTIFICATION_LIST = API_PATH + USER_PATH + "getSeenNotiList";
        COUNT_FAN_ZONE = API_PATH + USER_PATH + "countFanzone";
        ADD_DEVICE_TOKEN = API_PATH + USER_PATH + "addDeviceToken";
        SEEN_NOTIFICATION = API_PATH + USER_PATH + "seenNotification";
        SEEN_HISTORY_LOG = API_PATH + USER_PATH + "seenHistoryLog";

        SEARCH_USER = API_PATH + USER_PATH + "search";
        FAVORITE_USER = API_PATH + USER_PATH + "favorite";

        BOOK = API_PATH + DATING_PATH + "book";
        GET_WAITING_BOOK = API_PATH + DATING_PATH + "getWaitingBook";
        GET_INCOMING_BOOK = API_PATH + DATING_PATH + "getIncomingBook";
        GET_PENDING_BOOK = API_PATH + DATING_PATH + "getPendingBook";

        ACCEPT_DATE = API_PATH + DATING_PATH + "acceptDate";
        DENY_BOOK = API_PATH + DATING_PATH + "denyBook";
        DECIDE_BOOK_LATER = API_PATH + DATING_PATH + "decideBookLater";

        CHANGE_DATE = API_PATH + DATING_PATH + "changeDate";
        GET_DATE_BY_ID = API_PATH + DATING_PATH + "getDateById";

        GET_NOTIFICATION = API_PATH + NOTIFICATION_PATH + "getNotification";

        GET_HANGOUT = API_PATH + HANGOUT_PATH + "getHangout";
        LIKE_HANGOUT = API_PATH + HANGOUT_PATH + "like";
    }
}
