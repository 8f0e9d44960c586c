/*
 * Application entry point that initializes JLibrary with the base context first. In onCreate it
 * publishes itself as a static Context and configures UMConfigure and MobclickAgent analytics.
 */
package com.mivinex.qv.ui.base;

import android.app.Application;
import android.content.Context;

import com.bun.miitmdid.core.JLibrary;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class BaseApplication extends Application {

    /**
     * Null until onCreate runs, so getContext callers must not rely on it any earlier.
     */
    private static Context sInstance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //初始化移动安全联盟SDK
        try {
            JLibrary.InitEntry(base);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        //初始化友盟
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        //关闭日志
        UMConfigure.setLogEnabled(false);

        //关闭加密
        UMConfigure.setEncryptEnabled(false);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static Context getContext(){
        return sInstance;
    }

}
