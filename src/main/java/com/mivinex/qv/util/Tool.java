package com.mivinex.qv.util;

import android.content.Context;

import com.mivinex.qv.ui.eventBus.DelayEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Random;

public class Tool {

    private static final Random RANDOM = new Random();

    /**
     * Size text in B, KB, MB or GB with two decimals, e.g. 1536 gives "1.50KB".
     */
    public static String bytes2kb(long bytes) {
        String[] units = {"KB", "MB", "GB"};
        // Below 1024 the count is shown without decimals, e.g. 512 gives "512B".
        if (bytes < 1024) {
            return bytes + "B";
        }
        double size = bytes / 1024.0;
        int unit = 0;
        // GB is the largest unit, so 2 TB gives "2048.00GB".
        while (size >= 1024 && unit < units.length - 1) {
            size = size / 1024;
            unit++;
        }
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    /**
     * A random whole number from min to max, both included.
     */
    public static int createRandomNum(int min, int max) {
        // Needs max >= min. nextInt throws when max - min + 1 is not positive, e.g. for
        // createRandomNum(5, 4).
        return RANDOM.nextInt(max - min + 1) + min;
    }

    /**
     * A random size from 1 KB up to Constant.totalBytes, the full scale of the speed dial.
     */
    public static long getRandomBytes() {
        // 30 MB / 1024 is 30720, so the result is a whole number of KB, from 1024 to 31457280
        // bytes.
        return createRandomNum(1, (int) (Constant.totalBytes / 1024)) * 1024L;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 28
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Times one request to Constant.delayUrl and posts the milliseconds as a DelayEvent, also
     * when the request fails, so that the speed test goes on. Runs off the main thread.
     */
    public static void delayTime() {
        // The time covers connecting and waiting for the response code, each limited to 5 s.
        long start = System.currentTimeMillis();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(Constant.delayUrl).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            LogUtil.showLogcat("delay response " + connection.getResponseCode());
        } catch (IOException e) {
            LogUtil.showLogcat("delay request failed: " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        EventBus.getDefault().post(new DelayEvent(System.currentTimeMillis() - start));
    }
}
