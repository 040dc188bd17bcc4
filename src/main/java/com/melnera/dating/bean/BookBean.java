/*
 * Pairs a DateList entry with the User it concerns, both set at construction.
 */
package com.melnera.dating.bean;

import com.melnera.dating.api.response.data.DateList;
import com.melnera.dating.api.response.data.User;

public class BookBean {
    public DateList date;
    public User user;

    public BookBean(DateList date, User user) {
        this.date = date;
        this.user = user;
    }
}
