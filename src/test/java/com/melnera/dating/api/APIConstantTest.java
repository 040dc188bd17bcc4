/*
 * Checks that APIConstant.reInitAPIConstant rebuilds every URL field from the current API_PATH.
 * Each URL must start with the old path, and after a switch to DEV_API_PATH it must keep the same
 * suffix behind the new path. The finally block puts the path back and rebuilds the fields, so
 * later tests see the original URLs, and the last assertion confirms the round trip.
 */
package com.melnera.dating.api;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class APIConstantTest {

    @Test
    public void reInitMovesEveryUrlToTheNewPath() throws Exception {
        String old = APIConstant.API_PATH;
        Map<String, String> before = urls();
        // Guards the field filter in urls(): if it matched few or no fields, the loop below would
        // pass without checking anything.
        assertTrue(before.size() > 20);
        try {
            APIConstant.API_PATH = APIConstant.DEV_API_PATH;
            APIConstant.reInitAPIConstant();
            Map<String, String> after = urls();
            for (Map.Entry<String, String> e : before.entrySet()) {
                assertTrue(e.getKey(), e.getValue().startsWith(old));
                // With old path P and a URL P + "x", the rebuilt URL must be DEV_API_PATH + "x".
                // The field name labels the failure.
                assertEquals(e.getKey(), APIConstant.DEV_API_PATH + e.getValue().substring(old.length()), after.get(e.getKey()));
            }
        } finally {
            APIConstant.API_PATH = old;
            APIConstant.reInitAPIConstant();
        }
        assertEquals(before, urls());
    }

    /** Every public static URL field: all String ones but the final bases, API_PATH and the section paths. */
    private static Map<String, String> urls() throws IllegalAccessException {
        // A TreeMap sorted by field name makes the before and after maps compare by content alone.
        Map<String, String> urls = new TreeMap<>();
        for (Field f : APIConstant.class.getFields()) {
            if (f.getType() == String.class && !Modifier.isFinal(f.getModifiers()) && !f.getName().endsWith("_PATH")) {
                urls.put(f.getName(), (String) f.get(null));
            }
        }
        return urls;
    }
}
