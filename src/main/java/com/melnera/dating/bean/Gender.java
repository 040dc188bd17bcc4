package com.melnera.dating.bean;

/**
 * Names are the values of a user's gender field, as the search sends them.
 */
public enum Gender {
    MALE("m"),
    FEMALE("f"),
    ALL("all");

    private final String name;

    Gender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
