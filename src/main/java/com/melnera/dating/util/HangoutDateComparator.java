/*
 * Compares Hangout objects by createdDate, which UserUtil parses to Unix time.
 */
package com.melnera.dating.util;

import com.melnera.dating.api.response.data.Hangout;

import java.util.Comparator;

/**
 * Sorts newest first.
 */
public class HangoutDateComparator implements Comparator<Hangout> {

    @Override
    public int compare(Hangout o1, Hangout o2) {
        Long time1 = UserUtil.getUnixTimeFromString(o1.createdDate);
        Long time2 = UserUtil.getUnixTimeFromString(o2.createdDate);
        // Comparing time2 to time1 reverses the order: a hangout at 200 sorts before one at 100.
        return time2.compareTo(time1);
    }

}
