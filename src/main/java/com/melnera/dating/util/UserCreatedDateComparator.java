/*
 * Sorts users newest createdDate first; the gap is cut to whole seconds, so users created within
 * the same second compare equal.
 */
package com.melnera.dating.util;

import com.melnera.dating.api.response.data.User;

import java.util.Comparator;

public class UserCreatedDateComparator implements Comparator<User> {
    @Override
    public int compare(User o1, User o2) {
        long diff = UserUtil.getUnixTimeFromString(o2.createdDate) - UserUtil.getUnixTimeFromString(o1.createdDate);

        return (int) (diff / 1000);
    }
}
