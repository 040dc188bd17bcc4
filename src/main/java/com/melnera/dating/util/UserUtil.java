/*
 * Static helpers for user data. They parse and format the server's timestamp strings with shared
 * SimpleDateFormat instances, flag users as liked or new against the app-wide lists in MyApp, and
 * look users up in MyApp's allUserData. They also keep once-a-day markers and a sandbox flag in
 * shared preferences and shift dates between time zones. getUnixTimeFromString and
 * getDateFromString both use SIMPLE_DATE_FORMAT, so changing that pattern changes those parses
 * here and in the comparators that call them.
 */
package com.melnera.dating.util;

import com.melnera.dating.R;
import com.melnera.dating.api.response.data.LoginUser;
import com.melnera.dating.api.response.data.User;
import com.melnera.dating.app.MyApp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import vn.app.base.util.APICacheUtil;
import vn.app.base.util.DateTimeUtil;
import vn.app.base.util.SharedPrefUtils;

public class UserUtil {

    private static final String USER_DATA = "USER_DATA";
    private static final String HANGOUT_DATE = "HANGOUT_DATE";
    private static final String LUCK_DATE = "LUCK_DATE";
    private static final String SAND_BOX = "SAND_BOX";
    /**
     * A user counts as new while fewer than this many whole days have passed since createdDate.
     */
    private static final int NEW_USER_DAYS = 7;
    /**
     * The quoted 'Z' is matched as a literal letter, not as a zone, so strings parsed with this
     * format are read in the device's default zone.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    /**
     * Same pattern as SIMPLE_DATE_FORMAT, but a separate instance:
     * getDisplayDateFromStringWithTimeZoneVN sets its zone to UTC, and sharing one instance would
     * change every other parse.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT_WITH_TIMEZONE = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    /**
     * Renders hour and minute, then day, month and year, separated by " - ".
     */
    private static final SimpleDateFormat DISPLAY_DATE_FORMAT = new SimpleDateFormat("HH:mm' - 'dd/MM/yyyy", Locale.US);
    private static SimpleDateFormat BIRTHDAY_DATE_FORMAT = new SimpleDateFormat("yyyy", Locale.US);

    public static String getDisplayBirthYear(String birthday) {
        return DateTimeUtil.getDateDisplayFromLong(getUnixTimeFromString(birthday), BIRTHDAY_DATE_FORMAT);
    }

    /**
     * Returns the calendar year of the birthday in the local zone.
     */
    public static int getBirthYear(String birthday) {

        Calendar dob = Calendar.getInstance();
        dob.setTimeInMillis(getUnixTimeFromString(birthday));
        return dob.get(Calendar.YEAR);
    }

    /**
     * Only "f", in either case, gives the female icon; null and every other value, including an
     * empty string, give the male icon.
     */
    public static int getGenderIcon(String gender) {
        if (gender == null) {
            return R.drawable.icon_male;
        }
        if (gender.equalsIgnoreCase("f")) {
            return R.drawable.icon_female;
        } else {
            return R.drawable.icon_male;
        }
    }

    /**
     * Matches the username case-insensitively against MyApp's favourite list; null entries are
     * skipped, and a null or empty list means not liked.
     */
    private static boolean checkLike(String username) {
        if (MyApp.getInstance().listUserFavorite != null && !MyApp.getInstance().listUserFavorite.isEmpty()) {
            for (User u : MyApp.getInstance().listUserFavorite) {
                if (u != null && u.username.equalsIgnoreCase(username)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Updates each user in place and returns the same list. isNew compares whole days truncated by
     * toDays: an account 6 days 23 hours old gives 6 and is new, while one exactly 7 days old
     * gives 7 and is not. The count replaces MyApp.newUserCount, so it reflects only the list
     * passed in last.
     */
    public static List<User> checkLikeAndNewList(List<User> userList) {
        int sumOfNew = 0;
        // Read once, so every user in the list is measured against the same instant.
        Calendar cal = Calendar.getInstance();
        Calendar calCreated = Calendar.getInstance();
        for (User user : userList) {
            user.isLike = checkLike(user.username);
            Date createdDate = UserUtil.getDateFromString(user.createdDate);
            calCreated.setTime(createdDate);
            long ageMillis = cal.getTimeInMillis() - calCreated.getTimeInMillis();
            long ageDays = TimeUnit.MILLISECONDS.toDays(ageMillis);
            user.isNew = ageDays < NEW_USER_DAYS;
            if (user.isNew) {
                sumOfNew++;
            }
        }
        MyApp.getInstance().newUserCount = sumOfNew;

        return userList;
    }

    /**
     * Returns epoch milliseconds of a server timestamp, parsed by DateTimeUtil with
     * SIMPLE_DATE_FORMAT; the comparators above sort by this value.
     */
    public static long getUnixTimeFromString(String dateString) {
        return DateTimeUtil.getUnixDateFromString(dateString, SIMPLE_DATE_FORMAT);
    }

    public static Date getDateFromString(String dateString) {
        return DateTimeUtil.getDateFromString(dateString, SIMPLE_DATE_FORMAT);
    }

    public static String getTimeStringFromDate(Date d) {
        return SIMPLE_DATE_FORMAT.format(d);
    }

    /**
     * Parses with SIMPLE_DATE_FORMAT and reformats for display; a string that does not match the
     * pattern logs the stack trace and yields an empty string.
     */
    public static String getDisplayDateFromString(String dateString) {
        Date d = null;
        try {
            d = SIMPLE_DATE_FORMAT.parse(dateString);
            return DISPLAY_DATE_FORMAT.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Unlike getDisplayDateFromString, this reads the input as UTC while DISPLAY_DATE_FORMAT
     * writes it in the device zone, so the shown clock time moves by the device's offset from UTC;
     * a parse failure yields an empty string.
     */
    public static String getDisplayDateFromStringWithTimeZoneVN(String dateString) {
        Date d = null;
        try {
            SIMPLE_DATE_FORMAT_WITH_TIMEZONE.setTimeZone(TimeZone.getTimeZone("UTC"));
            d = SIMPLE_DATE_FORMAT_WITH_TIMEZONE.parse(dateString);
            return DISPLAY_DATE_FORMAT.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Compares usernames case-insensitively; a null user, logged-in user or username on either
     * side gives false.
     */
    public static boolean checkCurrentUser(User user) {

        if (user == null || MyApp.getInstance().mUser == null || user.username == null || MyApp.getInstance().mUser.username == null) {
            return false;
        } else {
            return MyApp.getInstance().mUser.username.equalsIgnoreCase(user.username);
        }

    }

    /**
     * Persisted in shared preferences; getSandBoxFlag reads false until a value has been saved.
     */
    public static void saveSandBoxFlag(boolean isSandBox) {
        SharedPrefUtils.putBoolean(SAND_BOX, isSandBox);
    }

    public static Boolean getSandBoxFlag() {
        return SharedPrefUtils.getBoolean(SAND_BOX, false);
    }

    /**
     * Stores today's local date as year-month-day, with the month made 1-based and no zero
     * padding; checkHangoutDate builds the same string, so the two formats must stay identical.
     */
    public static void saveHangoutDate() {
        Calendar calendar = Calendar.getInstance();
        SharedPrefUtils.putString(HANGOUT_DATE, calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * True only when saveHangoutDate ran earlier on the same local calendar day; with nothing
     * saved, the stored value is empty and never matches.
     */
    public static boolean checkHangoutDate() {
        String current = "";
        String saveDate = "";
        Calendar calendar = Calendar.getInstance();
        current = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        saveDate = SharedPrefUtils.getString(HANGOUT_DATE, "");
        return current.equalsIgnoreCase(saveDate);
    }

    /**
     * Uses the same once-per-day scheme as the hangout date, under its own key, so the two markers
     * are independent.
     */
    public static void saveLuckDate() {
        Calendar calendar = Calendar.getInstance();
        SharedPrefUtils.putString(LUCK_DATE, calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static boolean checkLuckDate() {
        String current = "";
        String saveDate = "";
        Calendar calendar = Calendar.getInstance();
        current = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        saveDate = SharedPrefUtils.getString(LUCK_DATE, "");
        return current.equalsIgnoreCase(saveDate);
    }

    /**
     * Cached through APICacheUtil under USER_DATA; getCurrentUser reads it back as a LoginUser.
     */
    public static void saveCurrentUser(LoginUser user) {
        APICacheUtil.getInstance().saveResult(user, USER_DATA);
    }

    public static LoginUser getCurrentUser() {
        return APICacheUtil.getInstance().getResult(USER_DATA, LoginUser.class);
    }

    /**
     * Maps a status code case-insensitively to display text; null and unknown values give an empty
     * string.
     */
    public static String getMaritalStatus(String status) {
        if (status == null) {
            return "";
        }

        if (status.equalsIgnoreCase("single")) {
            return "Độc thân";
        } else if (status.equalsIgnoreCase("single dad")) {
            return "Single dad";
        } else if (status.equalsIgnoreCase("single mom")) {
            return "Single mom";
        } else if (status.equalsIgnoreCase("widowed")) {
            return "Vợ hoặc chồng mất";
        } else if (status.equalsIgnoreCase("divorced")) {
            return "Li hôn";
        }
        return "";
    }

    /**
     * Scans allUserData linearly by case-insensitive username and returns a new User built from
     * the first match, or null when nothing matches.
     */
    public static User getUserFromAll(String username) {
        for (User u : MyApp.getInstance().allUserData) {
            if (u.username.equalsIgnoreCase(username)) {
                return new User(u);
            }
        }
        return null;
    }

    /**
     * Collects a new User for every case-insensitive name match. With several matches,
     * UserCreatedDateComparator sorts newest createdDate first, so index 0 is the most recently
     * created.
     */
    public static User getNewestUserFromAll(String name){
        List<User> userSearchList = new ArrayList<>();
        for (User u : MyApp.getInstance().allUserData){
            if (u.name.equalsIgnoreCase(name)){
                userSearchList.add(new User(u));
            }
        }
        if (userSearchList.size() == 0){
            return null;
        } else if (userSearchList.size() == 1) {
            return userSearchList.get(0);
        } else {
            Collections.sort(userSearchList, new UserCreatedDateComparator());
            return userSearchList.get(0);
        }
    }

    /**
     * allUserData must be non-empty, since Random.nextInt throws for a bound of zero; the returned
     * user is the list's own instance.
     */
    public static User randomUser() {
        int randomIndex = new Random(). nextInt(MyApp.getInstance().allUserData.size());
        return MyApp.getInstance().allUserData.get(randomIndex);
    }

    /**
     * Redraws by recursion until the drawn user's gender differs, ignoring case, from the
     * logged-in user's gender.
     */
    public static User randomUserDiffGender() {
        int randomIndex = new Random(). nextInt(MyApp.getInstance().allUserData.size());
        User user = MyApp.getInstance().allUserData.get(randomIndex);
        if (user.gender.equalsIgnoreCase(MyApp.getInstance().mUser.gender)){
            return randomUserDiffGender();
        }
        return user;
    }

    /**
     * Same scan as getUserFromAll, but matches id case-insensitively.
     */
    public static User getUserFromAllWithId(String id){
        for (User u : MyApp.getInstance().allUserData){
            if (u.id.equalsIgnoreCase(id)){
                return new User(u);
            }
        }
        return null;
    }

    /**
     * Keeps the order of ids; unknown ids are dropped, and a repeated id yields one entry per
     * occurrence.
     */
    public static List<User> getUserListFromAllWithId(List<String> ids){
        List<User> userList = new ArrayList<>();
        for (String id : ids){
            User user = getUserFromAllWithId(id);
            if (user != null) {
                userList.add(user);
            }
        }
        return userList;
    }

    /**
     * Convert a date with a timezone to another
     */
    public static Date convertTimeZone(Date date, TimeZone srcTz, TimeZone destTz) {
        // Both offsets are taken at the same instant, so daylight saving in either zone is
        // counted. For example, a source raw offset of 0 and a destination raw offset of 7,200,000
        // with no DST add 7,200,000 ms.
        long offsetFrom = getTimeZoneUTCAndDSTOffset(date, srcTz);
        long offsetTo = getTimeZoneUTCAndDSTOffset(date, destTz);

        long destDateDiff = offsetTo - offsetFrom;

        return new Date(date.getTime() + destDateDiff);

    }

    /**
     * Get UTC and DST offsets for a timezone
     */
    private static long getTimeZoneUTCAndDSTOffset(Date date, TimeZone timezone) {
        // Adds DST savings only when the zone is in daylight time at that date: a raw offset of
        // 3,600,000 plus 3,600,000 of savings gives 7,200,000.
        long timeZoneDSTOffset = 0;
        if(timezone.inDaylightTime(date)){
            timeZoneDSTOffset = timezone.getDSTSavings();
        }

        return timezone.getRawOffset() + timeZoneDSTOffset;
    }
}
