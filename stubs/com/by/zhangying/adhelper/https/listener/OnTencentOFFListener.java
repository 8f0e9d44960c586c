package com.by.zhangying.adhelper.https.listener;

/**
 * Stand-in for the ad SDK's listener of the second ad switch.
 */
public interface OnTencentOFFListener {

    void onTencentOffSuccess(int code);

    void onTencentOffFail(int error, String msg);
}
