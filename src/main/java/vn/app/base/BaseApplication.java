package vn.app.base;

import android.app.Application;
import android.content.Context;

/**
 * Process-wide context for the base utilities (request queue, preferences).
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getAppContext() {
        return instance;
    }
}
