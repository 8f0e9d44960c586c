/*
 * Gathers ad ids and settings from BuildConfig into static fields, next to the two ad switch flags
 * that the launch screen overwrites at run time. Several id fields are not final, so any code can
 * replace them, and getID reads whatever values they hold at the moment it is called.
 */
package com.mivinex.qv.ad.util;

import com.mivinex.qv.BuildConfig;

public class Constants {

    /**
     * Both flags start as true. A switch callback that assigns them replaces this value; after a
     * failed switch request it stays true.
     */
    public static boolean AD_JRTT_OFF = true;
    public static boolean AD_Tencent_OFF = true;
    /**
     * Given to ADHelper.init as the display order.
     */
    public static int AD_SHOW_ORDER = BuildConfig.AD_SHOW_ORDER;
    public static final String APPID = BuildConfig.ZYAPPID;
    public static final String JRTT_APP_ID = BuildConfig.JRTT_APP_ID;
    public static String JRTT_SCREEN_ID = BuildConfig.JRTT_SCREEN_ID;
    public static String JRTT_INFO_FLOW_ID = BuildConfig.JRTT_INFO_FLOW_ID;//信息流广告id
    public static String JRTT_BANNER_ID = BuildConfig.JRTT_BANNER_ID;//横幅广告id
    public static String JRTT_COOPEN_ID = BuildConfig.JRTT_COOPEN_ID;//开屏广告id
    public static String JRTT_INFO_FLOW_LEFT_ID = BuildConfig.JRTT_INFO_FLOW_LEFT_ID;//信息流广告id
    public static String JRTT_VIDEO_ID = BuildConfig.JRTT_VIDEO_ID;//视频广告id
    public static final String TencentAppId = BuildConfig.TencentAppId;

    public static final String Tencent_SCREEN_ID = BuildConfig.Tencent_SCREEN_ID;
    public static final String Tencent_INFO_FLOW_LEFT_ID = BuildConfig.Tencent_INFO_FLOW_LEFT_ID;
    public static String Tencent_INFO_FLOW_ID = BuildConfig.Tencent_INFO_FLOW_ID;
    public static final String Tencent_Banner_ID = BuildConfig.Tencent_Banner_ID;
    public static final String Tencent_COOPEN_ID = BuildConfig.Tencent_COOPEN_ID;
    public static final String GaoDe_ID = BuildConfig.GaoDe_ID;
    public static final String YouDao_ID = BuildConfig.YouDao_ID;
    public static String YMD = BuildConfig.YMD; //默认该日期后开始显示
    /**
     * Key under which the first-start flag is kept in shared preferences.
     */
    public static String IS_FIRST_START = "IS_FIRST_START";


    //用户协议网址
    public static final String Url_User_XieYi = "https://agreement.example/user";

    //用户隐私策略网址
    public static final String Url_YinSi = "https://privacy.example/policy";

    //推啊活动页网址
    public static final String Url_TUIA = "https://engine.raisinsta.com/index/activity?appKey=YOUR_TUIA_APP_KEY&adslotId=YOUR_TUIA_ADSLOT_ID";

    /**
     * Joins fourteen ids with "-" in a fixed order: the seven Tencent values (app, coopen, banner,
     * screen, video, info flow, info flow left), then the seven JRTT values in the same order, for
     * thirteen separators. Changing the order or count changes the string handed to ADHelper.init.
     */
    public static String getID() {
        return TencentAppId + "-"
                + Tencent_COOPEN_ID + "-"
                + Tencent_Banner_ID + "-"
                + Tencent_SCREEN_ID + "-"
                + Tencent_VIDEO_ID + "-"
                + Tencent_INFO_FLOW_ID + "-"
                + Tencent_INFO_FLOW_LEFT_ID + "-"
                + JRTT_APP_ID + "-"
                + JRTT_COOPEN_ID + "-"
                + JRTT_BANNER_ID + "-"
                + JRTT_SCREEN_ID + "-"
                + JRTT_VIDEO_ID + "-"
                + JRTT_INFO_FLOW_ID + "-"
                + JRTT_INFO_FLOW_LEFT_ID;
    }

    /**
     * This field is set from a compile-time constant, so declaring it after getID does not change
     * the value getID reads.
     */
    public static final String Tencent_VIDEO_ID = BuildConfig.Tencent_VIDEO_ID;
}
