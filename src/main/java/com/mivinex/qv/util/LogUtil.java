/*
 * Writes debug messages to Logcat under one fixed tag.
 */
package com.mivinex.qv.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "qv";

    public static void showLogcat(String msg) {
        Log.d(TAG, msg);
    }
}
