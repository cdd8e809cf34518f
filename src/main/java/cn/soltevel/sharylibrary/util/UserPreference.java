/*
 * Static wrappers read and write ints and strings in one private SharedPreferences file. The file
 * is fetched through the app context on every call, so sp_name must be set before the first call.
 * Writes use apply, which updates memory at once and saves to disk in the background.
 */
package cn.soltevel.sharylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.soltevel.sharylibrary.base.BaseApp;

/**
 * Values kept in the preferences file named sp_name.
 */
public class UserPreference {
    public static String sp_name;

    private static SharedPreferences preferences() {
        return BaseApp.getContext().getSharedPreferences(sp_name, Context.MODE_PRIVATE);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }
}
