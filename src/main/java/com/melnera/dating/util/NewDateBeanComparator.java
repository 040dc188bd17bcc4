/*
 * Orders BookBean items oldest first by parsing each date.datetime string to epoch milliseconds
 * through UserUtil.getUnixTimeFromString.
 */
package com.melnera.dating.util;

import com.melnera.dating.bean.BookBean;

import java.util.Comparator;

public class NewDateBeanComparator implements Comparator<BookBean> {
    @Override
    public int compare(BookBean o1, BookBean o2) {
        // Ascending by date; equal times give 0.
        return Long.compare(UserUtil.getUnixTimeFromString(o1.date.datetime), UserUtil.getUnixTimeFromString(o2.date.datetime));
    }
}
