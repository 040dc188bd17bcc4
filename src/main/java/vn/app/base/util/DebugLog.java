/*
 * Writes info, debug and error messages to Logcat under one fixed tag, so they can all be filtered
 * together.
 */
package vn.app.base.util;

import android.util.Log;

public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
