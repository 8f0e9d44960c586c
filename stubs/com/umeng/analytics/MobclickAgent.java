package com.umeng.analytics;

/**
 * Stand-in for the analytics SDK's page tracking: it records nothing.
 */
public class MobclickAgent {

    /**
     * This stub's enum holds only AUTO; Umeng's PageMode also has MANUAL and legacy modes.
     */
    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
