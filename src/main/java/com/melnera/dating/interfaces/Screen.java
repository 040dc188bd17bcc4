/*
 * Screen identifiers returned by getCurrentScreen; for example, SupportFragment returns SUPPORT.
 */
package com.melnera.dating.interfaces;

public enum Screen {
   MEM_LIST, HANGOUT, DATING, lUCK, FAVORITE, FANZONE, NOTI, HISTORY, SUPPORT, GUIDE
}
