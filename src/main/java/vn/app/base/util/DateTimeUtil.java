package vn.app.base.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {

    /**
     * Millis of the parsed date; 0 when the string is null or does not parse.
     */
    public static long getUnixDateFromString(String dateString, SimpleDateFormat format) {
        if (dateString == null) {
            return 0;
        }
        try {
            return format.parse(dateString).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Never null: an unparsable string gives the epoch.
     */
    public static Date getDateFromString(String dateString, SimpleDateFormat format) {
        return new Date(getUnixDateFromString(dateString, format));
    }

    public static String getDateDisplayFromLong(long millis, SimpleDateFormat format) {
        return format.format(new Date(millis));
    }
}
