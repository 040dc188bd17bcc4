package com.melnera.dating.bean;

/**
 * Names are lower case: LoginUser matches them inside a lower-cased address.
 */
public enum City {
    HN("hà nội"),
    HCM("hồ chí minh"),
    ALL("all");

    private final String name;

    City(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
