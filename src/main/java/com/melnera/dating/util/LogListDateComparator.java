/*
 * Orders LogList entries newest first by date parsed to Unix time through UserUtil. Differences
 * under 1000 compare as equal.
 */
package com.melnera.dating.util;

import com.melnera.dating.api.response.data.LogList;

import java.util.Comparator;

public class LogListDateComparator implements Comparator<LogList> {
    @Override
    public int compare(LogList o1, LogList o2) {
        Long time1 = UserUtil.getUnixTimeFromString(o1.date);
        Long time2 = UserUtil.getUnixTimeFromString(o2.date);
        return (int) ((time2 - time1) / 1000);
    }
}
