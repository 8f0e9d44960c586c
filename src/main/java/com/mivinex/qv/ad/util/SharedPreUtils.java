/*
 * Reads and writes booleans and ints in the private preferences file "config" through one shared
 * instance. It takes the context from BaseApplication on every call.
 */
package com.mivinex.qv.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mivinex.qv.ui.base.BaseApplication;

/**
 * The app's SharedPreferences, on BaseApplication's context.
 */
public class SharedPreUtils {

    private static final String NAME = "config";
    /**
     * Created when the class loads; getInstance hands out this one object.
     */
    private static final SharedPreUtils INSTANCE = new SharedPreUtils();

    public static SharedPreUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences getPreferences() {
        return BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }
}
