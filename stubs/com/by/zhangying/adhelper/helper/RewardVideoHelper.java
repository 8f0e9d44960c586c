package com.by.zhangying.adhelper.helper;

/**
 * Stand-in for the ad SDK's reward video helper: only its listener is used.
 */
public class RewardVideoHelper {

    public interface OnRewardVideoListener {
        void onVideoClose();
    }
}
