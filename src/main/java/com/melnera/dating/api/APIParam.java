/*
 * Names the keys the request classes put in JSON bodies and in query parameter maps. Each value is
 * the exact key string sent to the server, so changing a value changes what is sent, while
 * renaming a constant does not.
 */
package com.melnera.dating.api;

public class APIParam {
    /**
     * CountFanZoneRequest uses this key in a query map, and FavoriteRequest uses it in a JSON
     * body.
     */
    public static final String USER_NAME = "username";
    public static final String PASSWORD = "password";
    public static final String DEVICE_TOKEN = "deviceToken";
    public static final String TYPE = "type";
    public static final String NOTIFICATION_ID = "notiid";
    public static final String HISTORY_ID = "historyId";
    public static final String TO = "to";
    public static final String DATE_ID = "dateId";
    /**
     * FavoriteRequest sends this key with a JSON boolean value, not a string.
     */
    public static final String IS_LIKE = "isLike";
    public static final String HANGOUT_ID = "hangoutId";
    public static final String DENYING_MESSAGE = "denyingMessage";
    public static final String ACCEPTING_MESSAGE = "acceptingMessage";
    public static final String DATE_TIME = "datetime";
    public static final String ADDRESS = "address";
    public static final String CONTENT = "content";
    public static final String CITY = "city";
    public static final String MIN_AGE = "minAge";
    public static final String MAX_AGE = "maxAge";
    public static final String GENDER = "gender";
    public static final String PAGE = "page";
    public static final String SIZE = "size";
    public static final String CAT = "cat";
    public static final String LONGITUDE = "lng";
    public static final String LATITUDE = "lat";
}
