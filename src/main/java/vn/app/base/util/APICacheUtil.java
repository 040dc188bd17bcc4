package vn.app.base.util;

import com.google.gson.Gson;

/**
 * Keeps objects as Gson JSON (every field) in the shared preferences.
 */
public class APICacheUtil {
    private static final APICacheUtil INSTANCE = new APICacheUtil();
    private final Gson gson = new Gson();

    public static APICacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * A null object removes the key.
     */
    public void saveResult(Object object, String key) {
        SharedPrefUtils.putString(key, object == null ? null : gson.toJson(object));
    }

    public <T> T getResult(String key, Class<T> clazz) {
        String json = SharedPrefUtils.getString(key, null);
        return json == null ? null : gson.fromJson(json, clazz);
    }
}
