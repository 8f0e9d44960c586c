/*
 * Runs a timed, animated check of a Wi-Fi network handed in through the intent, then lists that
 * network's details one row at a time and finally shows an info ad. initData reads the WiFi and
 * builds one rotation animation, and initWidget spins ivOnline and posts message 0. From there
 * mHandler drives a chain: each step finishes its stage and posts the next one, so the stages
 * always run in order (0, 1, 2, then 3 with obj 1 to 7). onDestroy drops any pending step and
 * releases the ad.
 */
package com.mivinex.qv.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.by.zhangying.adhelper.ADHelper;
import com.mivinex.qv.R;
import com.mivinex.qv.ui.base.BaseActivity;
import com.mivinex.qv.ui.entity.WiFi;
import com.mivinex.qv.util.WifiUtils;

import java.util.Random;

public class NetSafeActivity extends BaseActivity {
    /**
     * View fields are package-private so NetSafeActivity_ViewBinding, in the same package, can
     * assign them by resource id.
     */
    ImageView ivBack;
    ImageView ivOnline;
    ImageView ivSafe;
    TextView tvNetDetail;
    TextView tvWifiName;
    RelativeLayout layoutWifiName;
    TextView tvWifiStrength;
    RelativeLayout layoutWifiStrength;
    TextView tvWifiEncryptionType;
    RelativeLayout layoutWifiEncryptionType;
    TextView tvWifiMbps;
    RelativeLayout layoutWifiMbps;
    TextView tvWifiIp;
    RelativeLayout layoutWifiIp;
    TextView tvWifiMac;
    RelativeLayout layoutWifiMac;
    LinearLayout layoutNetDetail;
    FrameLayout adContainer;

    /**
     * Read from the "wifi" extra in initData; step 3 of the handler reads its name, level, type,
     * speed, ip and mac.
     */
    private WiFi wiFi;

    /**
     * Each case ends one stage and schedules the next. Steps 0 and 1 wait a random 2 to 9 seconds,
     * step 2 waits 1 s, and each row in step 3 waits 500 ms.
     */
    private Handler mHandler = new Handler() {
        // Holds the most recently obtained message until it is sent; every case reuses this same
        // field.
        private Message message;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The first spinner is finished: ivOnline gets the done icon, and the same
                // rotateAnimation moves on to ivSafe.
                case 0:
                    ivOnline.clearAnimation();
                    ivOnline.setImageResource(R.drawable.icon_check_rorate_over);
                    ivSafe.startAnimation(rotateAnimation);
                    // For example, createRandom returns 5, so step 1 runs 5000 ms later.
                    mHandler.sendEmptyMessageDelayed(1, createRandom() * 1000);
                    break;
                case 1:
                    ivSafe.clearAnimation();
                    ivSafe.setImageResource(R.drawable.icon_check_rorate_over);
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                    break;
                // Reveals the detail panel, then starts the row sequence with obj 1 after one
                // second.
                case 2:
                    layoutNetDetail.setVisibility(View.VISIBLE);
                    tvNetDetail.setVisibility(View.VISIBLE);
                    message = mHandler.obtainMessage();
                    message.obj = 1;
                    message.what = 3;
                    mHandler.sendMessageDelayed(message, 1000);
                    break;
                case 3:
                    // obj holds a boxed Integer, and the cast unboxes it. Each case shows one row
                    // and posts obj plus one, so 1 gives the name, 2 the strength, 3 the
                    // encryption, 4 the speed, 5 the IP and 6 the MAC, and 7 ends the chain.
                    switch ((int) msg.obj) {
                        case 1:
                            layoutWifiName.setVisibility(View.VISIBLE);
                            tvWifiName.setText(wiFi.getWifiName());
                            message = mHandler.obtainMessage();
                            message.obj = 2;
                            message.what = 3;
                            mHandler.sendMessageDelayed(message, 500);
                            break;
                        case 2:
                            layoutWifiStrength.setVisibility(View.VISIBLE);
                            // The numeric level becomes one of six text labels in setWifiStrength.
                            setWifiStrength(tvWifiStrength, wiFi.getLevel());
                            message = mHandler.obtainMessage();
                            message.obj = 3;
                            message.what = 3;
                            mHandler.sendMessageDelayed(message, 500);
                            break;
                        case 3:
                            layoutWifiEncryptionType.setVisibility(View.VISIBLE);
                            tvWifiEncryptionType.setText(WifiUtils.getInstance(NetSafeActivity.this).getEncrypt(wiFi.getType()));
                            message = mHandler.obtainMessage();
                            message.obj = 4;
                            message.what = 3;
                            mHandler.sendMessageDelayed(message, 500);
                            break;
                        case 4:
                            layoutWifiMbps.setVisibility(View.VISIBLE);
                            // The speed is joined to the unit, for example 72 gives "72Mbps".
                            tvWifiMbps.setText(wiFi.getSpeed() + "Mbps");
                            message = mHandler.obtainMessage();
                            message.obj = 5;
                            message.what = 3;
                            mHandler.sendMessageDelayed(message, 500);
                            break;
                        case 5:
                            // intToIp turns the int address from WiFi.getIp into text.
                            tvWifiIp.setText(WifiUtils.getInstance(NetSafeActivity.this).intToIp(wiFi.getIp()));
                            layoutWifiIp.setVisibility(View.VISIBLE);
                            message = mHandler.obtainMessage();
                            message.obj = 6;
                            message.what = 3;
                            mHandler.sendMessageDelayed(message, 500);
                            break;
                        case 6:
                            layoutWifiMac.setVisibility(View.VISIBLE);
                            tvWifiMac.setText(wiFi.getMac());
                            message = mHandler.obtainMessage();
                            message.obj = 7;
                            message.what = 3;
                            mHandler.sendMessageDelayed(message, 500);
                            break;
                        // The last row posts no further message, so the chain stops here after
                        // loading the ad into adContainer.
                        case 7:
                            ADHelper.getInstance().showInfoAD(NetSafeActivity.this, adContainer, 10);
                            break;
                    }
                    break;
            }
        }
    };
    /**
     * Shared by ivOnline and ivSafe. initWidget starts it, so it has to be built first, and
     * initData does that.
     */
    private RotateAnimation rotateAnimation;

    @Override
    protected int getContentId() {
        return R.layout.activity_net_safe;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Precondition: the caller must put a WiFi under "wifi". getSerializableExtra returns null
        // when the extra is absent, and the handler reads this object in step 3 without a check.
        wiFi = (WiFi) getIntent().getSerializableExtra("wifi");

        // Turns 0 to 360 degrees around the view's own centre (pivot 0.5 of its width and height),
        // taking 800 ms per turn.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);// 重复模式：重新开始
        rotateAnimation.setInterpolator(new LinearInterpolator());// 插值器：线性
        // Repeats until clearAnimation is called in handler case 0 or 1. fillAfter keeps the last
        // frame drawn.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        ivOnline.startAnimation(rotateAnimation);
        // Starts the chain: step 0 fires after 2 to 9 seconds, while ivOnline spins.
        mHandler.sendEmptyMessageDelayed(0, createRandom() * 1000);
    }

    /**
     * Wired to the iv_back click by the binding class.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message keeps the chain from touching views after destruction.
        // The handler is then nulled, and the check guards that null.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Called whether or not step 7 ever showed the ad.
        ADHelper.getInstance().destroyInfoAD();
    }

    // Random number of seconds between 2 and 9
    private int createRandom() {
        Random random = new Random();
        // nextInt(8) gives 0 to 7. For example, 3 plus 2 gives 5 seconds.
        return random.nextInt(8) + 2;
    }

    /**
     * Compares the absolute level against falling thresholds, and the first match wins, so the
     * sign is ignored. For example, -65 gives 65, which is not over 70 but is over 60, so it gets
     * the fourth label. 50 or less gets the strongest label, and over 100 the weakest.
     */
    private void setWifiStrength(TextView tvWifiStrength, int level) {
        if (Math.abs(level) > 100) {
            tvWifiStrength.setText("信号差");
        } else if (Math.abs(level) > 80) {
            tvWifiStrength.setText("信号较弱");
        } else if (Math.abs(level) > 70) {
            tvWifiStrength.setText("信号弱");
        } else if (Math.abs(level) > 60) {
            tvWifiStrength.setText("信号一般");
        } else if (Math.abs(level) > 50) {
            tvWifiStrength.setText("信号较强");
        } else {
            tvWifiStrength.setText("信号强");
        }
    }
}
