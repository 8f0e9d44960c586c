package com.by.zhangying.adhelper;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.by.zhangying.adhelper.helper.RewardVideoHelper;

/**
 * Stand-in for the ad SDK, which no registry serves: it shows no ads. The splash and the reward
 * video end at once, so that the app goes on; ad containers stay empty.
 */
public class ADHelper {

    private static final ADHelper INSTANCE = new ADHelper();

    public static void init(Context context, boolean jrttOff, boolean tencentOff, int showOrder, String ids) {
    }

    public static ADHelper getInstance() {
        return INSTANCE;
    }

    public static PageFactory createPageFactory(Activity activity) {
        return new PageFactory();
    }

    public void showInfoAD(Activity activity, ViewGroup container, int padding) {
    }

    public void showLeftInfoAD(AppCompatActivity activity, ViewGroup container, int padding) {
    }

    public void showBannerAD(AppCompatActivity activity, ViewGroup container) {
    }

    public void destroyInfoAD() {
    }

    public void destroyBannerAD() {
    }

    /**
     * No video to play: the listener hears that it closed.
     */
    public void showVideoAD(AppCompatActivity activity, RewardVideoHelper.OnRewardVideoListener listener) {
        listener.onVideoClose();
    }

    public static class PageFactory {

        /**
         * No splash ad: the listener hears that it ended.
         */
        public void showCoopenAD(Activity activity, OnCoopenListener listener) {
            listener.onCoopenEnd();
        }
    }

    public interface OnCoopenListener {
        void onCoopenEnd();
    }
}
