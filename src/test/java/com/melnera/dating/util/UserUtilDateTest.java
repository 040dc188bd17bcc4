package com.melnera.dating.util;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** UserUtil's date rules: the server's UTC times shown in the device's zone, and zone conversion. */
public class UserUtilDateTest {
    private static final long HOUR = 60 * 60 * 1000L;

    private static long shift(String instant, String from, String to) {
        Date date = Date.from(Instant.parse(instant));
        return UserUtil.convertTimeZone(date, TimeZone.getTimeZone(from), TimeZone.getTimeZone(to)).getTime() - date.getTime();
    }

    /** The VN display reads the server's Z as UTC and shows the device's time; the plain one keeps the wall clock. */
    @Test
    public void displaysTheServersUtcTimeInTheDevicesZone() {
        SimpleDateFormat local = new SimpleDateFormat("HH:mm' - 'dd/MM/yyyy", Locale.US);
        for (String wire : new String[] {"2026-12-20T10:05:00.000Z", "2026-12-31T20:30:00.000Z"}) {
            assertEquals(local.format(Date.from(Instant.parse(wire))), UserUtil.getDisplayDateFromStringWithTimeZoneVN(wire));
        }
        assertEquals("20:30 - 31/12/2026", UserUtil.getDisplayDateFromString("2026-12-31T20:30:00.000Z"));
        assertEquals("", UserUtil.getDisplayDateFromStringWithTimeZoneVN("31/12/2026 20:30"));
        assertEquals("", UserUtil.getDisplayDateFromString("31/12/2026 20:30"));
    }

    @Test
    public void convertTimeZoneShiftsByTheOffsetsAtThatMoment() {
        assertEquals(7 * HOUR, shift("2026-07-01T12:00:00Z", "UTC", "Asia/Ho_Chi_Minh"));
        assertEquals(-7 * HOUR, shift("2026-07-01T12:00:00Z", "Asia/Ho_Chi_Minh", "UTC"));
        assertEquals(-2 * HOUR, shift("2026-07-01T12:00:00Z", "Europe/Paris", "UTC"));
        assertEquals(-HOUR, shift("2026-01-15T12:00:00Z", "Europe/Paris", "UTC"));
    }
}
