/*
 * Saves the application context when the process starts; getContext returns null until this
 * onCreate has run.
 */
package cn.soltevel.sharylibrary.base;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for the utilities.
 */
public class BaseApp extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
