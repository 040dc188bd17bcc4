/*
 * Runs under Robolectric so that MyApp and SharedPrefUtils work, and checks two things: how
 * checkLikeAndNewList flags new and liked users and counts the new ones, and that the luck and
 * hangout checks pass only on the day they were saved.
 */
package com.melnera.dating.util;

import com.google.gson.Gson;
import com.melnera.dating.api.response.data.User;
import com.melnera.dating.app.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import vn.app.base.util.SharedPrefUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserUtilTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final long MINUTE = 60 * 1000;

    @Test
    public void newWithinSevenDaysAndLikedFromFavourites() {
        long now = System.currentTimeMillis();
        // A minute either side of seven days ago puts these two users on opposite sides of the
        // seven-day limit.
        User under = user("lan", now - 7 * DAY + MINUTE);
        User over = user("nam", now - 7 * DAY - MINUTE);
        User today = user("ha", now);
        // The favourite is spelled NAM while the user is nam, so over is marked liked only if the
        // match ignores case.
        MyApp.getInstance().setListUserFavorite(new ArrayList<>(Collections.singletonList(user("NAM", now))));
        // A stale count that the call must replace, not add to: afterwards it is 2, for under and
        // today.
        MyApp.getInstance().newUserCount = 9;

        UserUtil.checkLikeAndNewList(Arrays.asList(under, over, today));

        assertTrue(under.isNew);
        assertFalse(over.isNew);
        assertTrue(today.isNew);
        assertEquals(2, MyApp.getInstance().newUserCount);
        assertTrue(over.isLike);
        assertFalse(under.isLike);
    }

    @Test
    public void luckAndHangoutEachOnceADay() {
        assertFalse(UserUtil.checkLuckDate());
        UserUtil.saveLuckDate();
        assertTrue(UserUtil.checkLuckDate());
        assertFalse(UserUtil.checkHangoutDate());
        UserUtil.saveHangoutDate();
        assertTrue(UserUtil.checkHangoutDate());

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Builds yesterday in year-month-day form with the month and day unpadded; Calendar counts
        // months from zero, hence the +1.
        String day = yesterday.get(Calendar.YEAR) + "-" + (yesterday.get(Calendar.MONTH) + 1) + "-" + yesterday.get(Calendar.DAY_OF_MONTH);
        SharedPrefUtils.putString("LUCK_DATE", day);
        SharedPrefUtils.putString("HANGOUT_DATE", day);
        assertFalse(UserUtil.checkLuckDate());
        assertFalse(UserUtil.checkHangoutDate());
    }

    private static User user(String username, long created) {
        String json = "{\"username\":\"" + username + "\",\"createdDate\":\"" + UserUtil.getTimeStringFromDate(new Date(created)) + "\"}";
        return new Gson().fromJson(json, User.class);
    }
}
