/*
 * Static helpers for formatting and parsing dates, times and prices, for simple input checks and
 * for editing lists. The date parsers catch ParseException, print it and return a fallback (an
 * empty string, the current time or 0), so bad input never throws to the caller. Each
 * SimpleDateFormat here is created per call with the default locale.
 */
package com.melnera.dating.core;

import android.text.TextUtils;
import android.util.Patterns;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class Progress {

    private static long sTimeStamp;

    /**
     * Pads a part to two digits only when it is below 10: (9, 5) gives "09:05" and (14, 30) gives
     * "14:30".
     */
    public static String formatTime(int hour, int minute) {

        String hourStr = String.valueOf(hour);
        String minuteStr = String.valueOf(minute);
        return (hour < 10 ? "0" + hourStr : hourStr) + ":"
                + (minute < 10 ? "0" + minuteStr : minuteStr);
    }
    /**
     * Reorders "yyyy-MM-dd HH:mm" text into day-month-year and drops the time. Text that cannot be
     * parsed returns an empty string.
     */
    public static String getDateFromString(String time){

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
        String date="";
        try {
            Date tempDate = inputFormat.parse(time);
            date = outputFormat.format(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String formatPrice(long price) {

        String priceStr = String.valueOf(price);
        NumberFormat formatter = new DecimalFormat("#,##0.00");

        formatter.setCurrency(Currency.getInstance(Locale.US));

        priceStr = TextUtils.isEmpty(priceStr) ? "0" : priceStr;
        double val = Double.parseDouble(priceStr.trim());

        priceStr = formatter.format(val).replaceAll(",", "\\.");
        if (priceStr.endsWith(".00")) {
            int centsIndex = priceStr.lastIndexOf(".00");
            if (centsIndex != -1) {
                priceStr = priceStr.substring(0, centsIndex);
            }
        }

        return priceStr;
    }

    /**
     * Only the hour and minute come from the text, so the parsed Date falls on the epoch day and
     * the date fields are not today's. If parsing fails, the Calendar keeps the current time.
     */
    public static Calendar convertToDate(String date) {

        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(formatter.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return cal;
    }

    public static boolean isValidEmail(String email) {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        return pattern.matcher(email).matches();
    }


    /**
     * Rejects text made only of ASCII letters, and text shorter than 6 or longer than 13
     * characters. Mixed text such as "12ab34" passes, because the letter pattern must match the
     * whole string.
     */
    public static boolean isValidPhone(String phone) {
        return !Pattern.matches("[a-zA-Z]+", phone) && !(phone.length() < 6) && !(phone.length() > 13);
    }

    public static String getDateFromMilliSeconds(long date) {

        SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        return dateFormatter.format(calendar.getTime());
    }

    public static String getYearFromMilliSeconds(long date) {

        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        return dateFormatter.format(calendar.getTime());
    }

    /**
     * Expects "dd/MM/yyyy HH:mm". A parse failure returns 0, which cannot be told apart from the
     * epoch instant.
     */
    public static long convertStringToTimestamp(String value){

        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        Date date;
        long dateInMillis = 0;
        try {
            date = formatter.parse(value);
            dateInMillis = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateInMillis;
    }

    public static boolean isValidPassword(String pass){
        return pass.length() >= 6;
    }

    /**
     * Both list helpers change the given list in place and return that same list.
     */
    public static List<String> addElement(List<String> list,String str){
        list.add(str);
        return list;
    }
    public static List<String> removeElement(List<String> list,String str){
        // A single matching element is cleared. Otherwise remove deletes only the first equal
        // entry, and a value that is not present leaves the list unchanged.
        if(list.size() ==1 && list.get(0).equals(str))
            list.clear();
        else
            list.remove(str);
        return list;
    }
}
