package com.mivinex.qv.util;

import com.mivinex.qv.ad.util.Constants;

/**
 * App-wide values of the WiFi and speed-test screens.
 */
public class Constant {

    /**
     * The same key as Constants.IS_FIRST_START: the launcher reads one and writes the other.
     */
    public static final String IS_FIRST_START = Constants.IS_FIRST_START;

    /**
     * Kept current by WifiBroadcastReceiver; the speed test runs only while it is true.
     */
    public static boolean isWifiConnection = false;

    /**
     * Full scale of the speed dial in bytes: PanelView marks 0 to 30 "M".
     */
    public static float totalBytes = 30 * 1024 * 1024;

    /**
     * The address that Tool.delayTime times one request to.
     */
    public static String delayUrl = "https://www.baidu.com";
}
