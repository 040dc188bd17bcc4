package com.melnera.dating.util;

import com.melnera.dating.bean.BookBean;

import java.util.Comparator;

public class NewDateBeanComparator implements Comparator<BookBean> {
    @Override
    public int compare(BookBean o1, BookBean o2) {
        // Returns 1 when o1 is strictly later and -1 otherwise, so ascending by date. Equal times
        // also give -1.
        return UserUtil.getUnixTimeFromString(o1.date.datetime) > UserUtil.getUnixTimeFromString(o2.date.datetime)
                ? 1
                : -1;
    }
}
