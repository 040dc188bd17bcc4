/*
 * Orders notifications newest first by createdDate; the millisecond gap is divided by 1000, so
 * times less than a second apart compare equal.
 */
package com.melnera.dating.util;

import com.melnera.dating.api.response.data.NotificationData;

import java.util.Comparator;

public class NotificationDateComparator implements Comparator<NotificationData> {
    @Override
    public int compare(NotificationData o1, NotificationData o2) {
        long diff = UserUtil.getUnixTimeFromString(o2.createdDate) - UserUtil.getUnixTimeFromString(o1.createdDate);
        return (int) (diff / 1000);
    }
}
