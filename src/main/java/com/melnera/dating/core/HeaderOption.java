/*
 * Named header variants; the constants carry no data beyond their identity.
 */
package com.melnera.dating.core;

public enum HeaderOption {

    MEM_LIST,
    HANGOUT,
    HANGOUT_DETAIL,
    TITLE_WITH_MENU,
    TITLE_WITH_BACK,
    UPDATE_TITLE,
    UPDATE_FAVOURITE
}
