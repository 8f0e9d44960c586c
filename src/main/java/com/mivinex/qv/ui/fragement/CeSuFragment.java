/*
 * Runs the speed test screen. A click must pass a Wi-Fi check, a busy check and a confirm dialog;
 * the ADHelper.showVideoAD callback then calls start(), which spins ivLoading and runs
 * Tool.delayTime on a new thread. A DelayEvent delivered on the main thread shows the latency and
 * sends handler message 0. That starts a timed chain: upload needle sweep, upload readout, needle
 * reset, download sweep, download readout, final reset. Needle angles and both readouts come from
 * Tool.getRandomBytes through getUploadAngle, and the button label doubles as the busy flag.
 */
package com.mivinex.qv.ui.fragement;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.by.zhangying.adhelper.ADHelper;
import com.mivinex.qv.R;
import com.mivinex.qv.ui.base.BaseFragment;
import com.mivinex.qv.ui.eventBus.DelayEvent;
import com.mivinex.qv.util.Constant;
import com.mivinex.qv.util.LogUtil;
import com.mivinex.qv.util.Tool;
import com.mivinex.qv.view.PanelView;
import com.mivinex.qv.view.dialog.CommondDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CeSuFragment extends BaseFragment {

    TextView tvDelay;
    TextView tvUpload;
    TextView tvDownload;
    PanelView semicircleView;
    ImageView ivZhizhen;
    Button btnCesu;
    /**
     * Step machine for the test sequence, bound to the Looper of the thread that runs initData.
     * Every case except 5 schedules the next one, so removing a sendEmptyMessageDelayed stops the
     * chain at that step.
     */
    private Handler mHandler;
    ImageView ivLoading;
    ImageView ivUpload;
    ImageView ivDownload;
    FrameLayout bannerContainer;
    Unbinder unbinder;

    /**
     * A single infinite 800 ms spin shared by ivLoading, ivUpload and ivDownload. It is built in
     * initWidget and must exist before start() or the handler runs.
     */
    private RotateAnimation rotateAnimation;
    /**
     * Five needle angles from getUploadAngle: four intermediate stops, then the final angle at
     * index 4, which the reset steps rotate back from.
     */
    private float[] uploadAngle;
    /**
     * Raw value behind the final needle angle. Cases 1 and 4 format it as the shown speed, so the
     * readout matches where the needle stops.
     */
    private float randomBytes;

    @Override
    protected int getContentId() {
        return R.layout.fragment_ce_su;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Registration lets receiverBus get DelayEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initHandler();
        // The host activity must be an AppCompatActivity, or this cast throws.
        ADHelper.getInstance().showBannerAD((AppCompatActivity) getActivity(),bannerContainer);
    }

    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Upload phase: hide the old value, spin ivUpload and sweep the needle through
                    // a fresh set of random angles.
                    case 0:
                        tvUpload.setVisibility(View.INVISIBLE);
                        ivUpload.setVisibility(View.VISIBLE);
                        ivUpload.startAnimation(rotateAnimation);
                        uploadAngle = getUploadAngle();
                        ObjectAnimator animator1 = ObjectAnimator.ofFloat(ivZhizhen, "rotation", 0, uploadAngle[0]);
                        animator1.setDuration(3000);
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(ivZhizhen, "rotation", uploadAngle[0], uploadAngle[1]);
                        animator2.setDuration(3000);
                        ObjectAnimator animator3 = ObjectAnimator.ofFloat(ivZhizhen, "rotation", uploadAngle[1], uploadAngle[2]);
                        animator3.setDuration(3000);
                        ObjectAnimator animator4 = ObjectAnimator.ofFloat(ivZhizhen, "rotation", uploadAngle[2], uploadAngle[3]);
                        animator4.setDuration(3000);
                        ObjectAnimator animator5 = ObjectAnimator.ofFloat(ivZhizhen, "rotation", uploadAngle[3], uploadAngle[4]);
                        animator5.setDuration(500);
                        AnimatorSet animatorSet = new AnimatorSet();
                        // Four 3000 ms legs plus a 500 ms last leg take 12500 ms in total.
                        animatorSet.playSequentially(animator1, animator2, animator3, animator4, animator5);
                        animatorSet.start();
                        // The 13000 ms delay fires step 1 about 500 ms after the sweep ends.
                        mHandler.sendEmptyMessageDelayed(1, 3000 * 4 + 1000);
                        break;
                    case 1:
                        //上传速度
                        String s = Tool.bytes2kb(Float.valueOf(randomBytes).longValue());
                        tvUpload.setText(s + "/s");
                        ivUpload.clearAnimation();
                        ivZhizhen.clearAnimation();
                        ivUpload.setVisibility(View.INVISIBLE);
                        tvUpload.setVisibility(View.VISIBLE);
                        mHandler.sendEmptyMessageDelayed(2, 2000);
                        break;
                    case 2:
                        mHandler.sendEmptyMessageDelayed(3, 2000);
                        //指针复位
                        ObjectAnimator animator = ObjectAnimator.ofFloat(ivZhizhen, "rotation", uploadAngle[4], 180, 0);
                        animator.setDuration(1000);
                        animator.start();

                        break;
                    // Download phase mirrors case 0 with ivDownload and tvDownload and draws a new
                    // angle set.
                    case 3:
                        ivZhizhen.clearAnimation();
                        tvDownload.setVisibility(View.INVISIBLE);
                        ivDownload.setVisibility(View.VISIBLE);
                        ivDownload.startAnimation(rotateAnimation);
                        uploadAngle = getUploadAngle();
                        ObjectAnimator animator12 = ObjectAnimator.ofFloat(ivZhizhen, "rotation", 0, uploadAngle[0]);
                        animator12.setDuration(3000);
                        ObjectAnimator animator22 = ObjectAnimator.ofFloat(ivZhizhen, "rotation", uploadAngle[0], uploadAngle[1]);
                        animator22.setDuration(3000);
                        ObjectAnimator animator32 = ObjectAnimator.ofFloat(ivZhizhen, "rotation", uploadAngle[1], uploadAngle[2]);
                        animator32.setDuration(3000);
                        ObjectAnimator animator42 = ObjectAnimator.ofFloat(ivZhizhen, "rotation", uploadAngle[2], uploadAngle[3]);
                        animator42.setDuration(3000);
                        ObjectAnimator animator52 = ObjectAnimator.ofFloat(ivZhizhen, "rotation", uploadAngle[3], uploadAngle[4]);
                        animator52.setDuration(500);
                        AnimatorSet animatorSet2 = new AnimatorSet();
                        animatorSet2.playSequentially(animator12, animator22, animator32, animator42, animator52);
                        animatorSet2.start();
                        // Same 13000 ms timing as case 0, so step 4 follows the finished sweep.
                        mHandler.sendEmptyMessageDelayed(4, 3000 * 4 + 1000);
                        break;
                    case 4:
                        // Uses randomBytes from this phase's getUploadAngle call, not the upload
                        // value.
                        tvDownload.setText(Tool.bytes2kb(Float.valueOf(randomBytes).longValue()) + "/s");
                        ivDownload.clearAnimation();
                        ivZhizhen.clearAnimation();
                        ivDownload.setVisibility(View.INVISIBLE);
                        tvDownload.setVisibility(View.VISIBLE);
                        mHandler.sendEmptyMessageDelayed(5, 2000);
                        break;

                    case 5:
                        // Returns the needle straight to 0 from the download end angle.
                        ObjectAnimator animator6 = ObjectAnimator.ofFloat(ivZhizhen, "rotation", uploadAngle[4], 0);
                        animator6.setDuration(1000);
                        animator6.start();
                        // Restoring this label is what lets onViewClicked accept a new test.
                        btnCesu.setText("开始测速");
                        break;
                }
            }
        };
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        initAnimation();
    }

    /**
     * Rotates about the view centre, one turn per 800 ms, linear and repeating until
     * clearAnimation.
     */
    private void initAnimation() {
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * Bound to btn_cesu by CeSuFragment_ViewBinding. A click during a test is ignored because the
     * label still reads the busy text set in start().
     */
    public void onViewClicked() {
        // Constant.isWifiConnection gates the test; without Wi-Fi only a toast is shown.
        if (!Constant.isWifiConnection) {
            Toast.makeText(getContext(), "请连接一个WIFI", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!btnCesu.getText().toString().equals("正在测速中")) {
            new CommondDialog(getActivity(), "是否测试当前热点网速？", new CommondDialog.OnClickListener() {
                @Override
                public void onSure() {
                    //展示视频广告，回调中开始测速
                    ADHelper.getInstance().showVideoAD((AppCompatActivity) getActivity(),() -> {
                        start();
                    });
                }

                @Override
                public void onCancel() {
                }
            }).show();
        }
    }

    /**
     * Marks the test busy through the button label and shows the loading spinner until a
     * DelayEvent arrives.
     */
    private void start() {
        btnCesu.setText("正在测速中");
        tvDelay.setVisibility(View.INVISIBLE);
        ivLoading.setVisibility(View.VISIBLE);
        ivLoading.startAnimation(rotateAnimation);
        //开始测速
        new Thread(new Runnable() {
            @Override
            public void run() {
                Tool.delayTime();
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dropping pending messages stops the step chain from touching views after the fragment is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * MAIN thread mode lets this method update views directly. It swaps the spinner for the
     * latency in ms and starts step 0 one second later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(DelayEvent event) {

        LogUtil.showLogcat("延迟：" + event.getTime());
        ivLoading.clearAnimation();
        ivLoading.setVisibility(View.INVISIBLE);
        tvDelay.setText(event.getTime() + "ms");
        tvDelay.setVisibility(View.VISIBLE);

        mHandler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Draws five values from Tool.getRandomBytes. Each is divided by Constant.totalBytes and
     * scaled by 180 into dial degrees, and the last raw value is kept in randomBytes.
     */
    public float[] getUploadAngle() {
        float a, b, c, d;
        a = Tool.getRandomBytes() / Constant.totalBytes * 180;
        b = Tool.getRandomBytes() / Constant.totalBytes * 180;
        c = Tool.getRandomBytes() / Constant.totalBytes * 180;
        d = Tool.getRandomBytes() / Constant.totalBytes * 180;
        randomBytes = Tool.getRandomBytes();
        // Float division: randomBytes 512 with totalBytes 1024 gives 512/1024*180 = 90 degrees.
        float e = randomBytes / Constant.totalBytes * 180;
        return new float[]{a, b, c, d, e};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the view fields through CeSuFragment_ViewBinding; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner is torn down with the view, before unbind nulls the fields.
        ADHelper.getInstance().destroyBannerAD();
        unbinder.unbind();
    }
}
