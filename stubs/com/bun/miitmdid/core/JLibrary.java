package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the device-identifier SDK: it loads nothing.
 */
public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
