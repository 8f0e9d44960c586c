package com.by.zhangying.adhelper.https;

import android.os.Handler;
import android.os.Looper;

import com.by.zhangying.adhelper.https.listener.OnTencentOFFListener;
import com.mivinex.qv.ad.listener.OnOFFListener;

/**
 * Stand-in for the ad SDK's switch requests. There is no switch server, so each request answers
 * its listener's failure callback, posted to the main thread.
 */
public class ADRequestManager {

    private static final ADRequestManager INSTANCE = new ADRequestManager();
    private static final int NO_SERVER = -1;
    private static final String NO_SERVER_MSG = "no switch server";

    public static ADRequestManager getInstance() {
        return INSTANCE;
    }

    public void requestOFF(OnOFFListener listener, String appId) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onOffFail(NO_SERVER, NO_SERVER_MSG));
    }

    public void requestTencentOFF(OnTencentOFFListener listener, String appId) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onTencentOffFail(NO_SERVER, NO_SERVER_MSG));
    }
}
