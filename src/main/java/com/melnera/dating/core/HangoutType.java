/*
 * Lists the hangout filters, each pairing a display label with a category from Constants. ALL has
 * a null category, so callers of getCategory must handle null.
 */
package com.melnera.dating.core;

public enum HangoutType {

    ALL("Đang có gì?",null),
    FILM("Xem gì?",Constants.HANGOUT_FILM),
    FORK("Ăn gì/Uống gì?", Constants.HANGOUT_FOOD),
    EVENT("Đi đâu?", Constants.HANGOUT_EVENT);


    private final String name;

    private final String category;

    HangoutType(String name,String category){
        this.name = name;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }
}
