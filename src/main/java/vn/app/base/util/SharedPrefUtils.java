/*
 * Reads and writes key-value pairs in one private preferences file, which is fetched from the
 * application context on each call. The access token is kept under a fixed key.
 */
package vn.app.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import vn.app.base.BaseApplication;

public class SharedPrefUtils {
    private static final String PREF_NAME = "vn.app.base";
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";

    private static SharedPreferences getPreferences() {
        return BaseApplication.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Kept as given (the app stores "Bearer " + token); null clears it.
     */
    public static void saveAccessToken(String accessToken) {
        putString(ACCESS_TOKEN, accessToken);
    }

    public static String getAccessToken() {
        // When no token is stored this returns an empty string rather than null, so callers test
        // for empty.
        return getString(ACCESS_TOKEN, "");
    }

    /**
     * A null value removes the key.
     */
    public static void putString(String key, String value) {
        // apply updates memory at once and writes to disk later, so a read made right after
        // already sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }
}
