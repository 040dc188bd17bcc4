/*
 * Holds fixed string values the app shares: tags for bookings, reminders and notifications, intent
 * keys, category labels and Vietnamese text markers. The three HANGOUT values are the categories
 * HangoutType attaches to its entries, so changing one of them also changes what getCategory
 * reports for that entry.
 */
package com.melnera.dating.core;

public class Constants {

    public static final String SECOND_REMIND = "SECOND_REMIND";
    public static final String FIRST_REMIND = "FIRST_REMIND";
    public static final String ACCEPTED_BOOKING_DATE = "ACCEPTED_BOOKING_DATE";
    public static final String DENIED_BOOKING_DATE = "DENIED_BOOKING_DATE";

    public static final String HANGOUT_FOOD = "Food";
    public static final String HANGOUT_FILM = "Film";
    public static final String HANGOUT_EVENT = "Event";

    public static final String NOTIFICATION_ACTION = "NOTIFICATION_ACTION";
    public static final String NOTIFICATION_EXTRA = "NOTIFICATION_EXTRA";

    public static final String LIKE = "LIKE";

    public static final String NAME_RECOGNIZE_PREFIX = "chào đón Thành viên";
    public static final String NAME_RECOGNIZE_SUFFIX = "(";


    public static final String NEW_BOOKING_DATE = "NEW_BOOKING_DATE";
    public static final String CHANGED_BOOKING_DATE = "CHANGED_BOOKING_DATE";

    public static final String NOTIFICATION_NEW_MEM = "Thông báo Thành viên mới";


    public static final String UPDATE_NOTIFICATION ="UPDATE_NOTIFICATION";
}
