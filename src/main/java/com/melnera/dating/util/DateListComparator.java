/*
 * Orders DateList entries oldest first by their datetime strings, which UserUtil converts to Unix
 * time.
 */
package com.melnera.dating.util;

import com.melnera.dating.api.response.data.DateList;

import java.util.Comparator;

public class DateListComparator implements Comparator<DateList> {

    @Override
    public int compare(DateList d1, DateList d2) {
        Long time1 = UserUtil.getUnixTimeFromString(d1.datetime);
        Long time2 = UserUtil.getUnixTimeFromString(d2.datetime);
        return time1 > time2 ? 1 : (time1 < time2 ? -1 : 0);
    }
}
