/*
 * Static helpers for ad display. They give the current date parts as zero-padded strings, read and
 * write integer ad flags in shared preferences with a default of 1, check whether the current time
 * is past the YMD date, and read screen size and convert pixels to dp from the display metrics.
 * The class also holds ad ids, type tags and mutable static state (isShow, devceid_id,
 * AD_JRTT_OFF) that any caller can read or change.
 */
package com.mivinex.qv.ad.util;

import android.content.Context;
import android.util.DisplayMetrics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AD {

    public static String devceid_id = "";
    public static boolean isShow;
    public static final String InfoLeft = "InfoLeft";
    public static final String Coopen = "COOPEN";
    public static final String Banner = "Banners";
    public static final String BANNER = "BANNER";
    public static final String VIDEO = "VIDEO";
    public static final String INFO = "INFO";
    public static final String TENCENT_REWARD_VIDEO_ID = "YOUR_TENCENT_REWARD_VIDEO_ID";
    public static final String TENCENT_INFO_FLOW_LEFT_ID = "YOUR_TENCENT_INFO_FLOW_LEFT_ID";
    public static final String TENCENT_INFO_FLOW_ID = "YOUR_TENCENT_INFO_FLOW_ID";
    public static final String TENCENT_BANNER_ID = "YOUR_TENCENT_BANNER_ID";
    public static final String TENCENT_COOPEN_ID = "YOUR_TENCENT_COOPEN_ID";
    public static final String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";
    public static final String APPID = "YOUR_APP_ID";
    public static final String JRTT_APP_OPEN = "YOUR_JRTT_APP_OPEN_ID";
    public static final String JRTT_APP_VIDEO = "YOUR_JRTT_APP_VIDEO_ID";
    public static final String JRTT_APP_INFO_FLOW = "YOUR_JRTT_APP_INFO_FLOW_ID";
    public static final String JRTT_APP_BANNER = "YOUR_JRTT_APP_BANNER_ID";
    public static final String JRTT_APP_LEFT_INFO_FLOW = "YOUR_JRTT_APP_LEFT_INFO_FLOW_ID";
    public static final int AD_INFO_SORT = 1;
    public static final int AD_INFO_LEFT_SORT = 1;
    public static final int AD_BANNER_SORT = 1;
    public static final int AD_COOPEN_SORT = 1;
    public static final int AD_VIDEO_SORT = 1;
    public static final int JRTT = 1;
    public static final int Tencent = 2;
    public static final String JRTT_APP_ID = "YOUR_JRTT_APP_ID";
    public static boolean AD_JRTT_OFF = true;
    public static String YMD = "14/10/2021";

    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1. Single digits are padded, so month index 2
     * becomes "03".
     */
    public static String getMonth() {
        Calendar calendar = Calendar.getInstance();
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        return month.length() == 1 ? "0" + month : month;
    }

    /**
     * Single-digit days are padded, so day 7 becomes "07".
     */
    public static String getDay() {
        Calendar calendar = Calendar.getInstance();
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        return day.length() == 1 ? "0" + day : day;
    }

    /**
     * Joins the parts as year-month-day, with two-digit month and day and an unpadded year.
     */
    public static String getCurrentDate() {
        return getYear() + "-" + getMonth() + "-" + getDay();
    }

    //取值判断是否显示广告  默认显示
    public static int getShareValue(String key) {
        // A key that was never stored returns 1, so callers see the ad as enabled until
        // setShareValue writes another value.
        return SharedPreUtils.getInstance().getInt(key, 1);
    }

    //存值
    public static void setShareValue(String key, int type) {
        SharedPreUtils.getInstance().putInt(key, type);
    }

    //判断是否到显示日期
    public static boolean isShowGoldLayout() {

        // The day comes first in the pattern, matching how YMD is written. The parsed value is
        // midnight at the start of that day in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

        Date date = null;
        try {
            date = format.parse(YMD);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // after is strict, so the result is true only once the current time is past that midnight.
        // The result is also stored in the static isShow.
        if (new Date().after(date)) {
            isShow = true;
        } else {
            isShow = false;
        }
        return isShow;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }



    /**
     * Divides by density and adds 0.5 before the int cast, which rounds positive values to the
     * nearest dp: 301 px at density 2.0 gives 150.5 + 0.5 = 151.
     */
    public static int px2dip(Context context, float pxValue) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (pxValue / dm.density + 0.5f);
    }
}
