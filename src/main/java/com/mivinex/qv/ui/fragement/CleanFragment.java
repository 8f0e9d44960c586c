/*
 * Runs a scan-and-clean screen as a chain of numbered Handler messages. initData shows a random
 * starting score. A click on the main button either starts a MyRunnable thread that collects .apk
 * files from external storage into packageList, or deletes those files and starts a Timer that
 * raises the score. After a scan, message 1 shows the real total and messages 2 to 7 step through
 * three more rows. The button text is the only state onViewClicked reads to pick the next action,
 * so the labels set in cases 7 and 9 must equal the strings it compares.
 */
package com.mivinex.qv.ui.fragement;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.helper.RewardVideoHelper;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.mivinex.qv.R;
import com.mivinex.qv.ui.base.BaseFragment;
import com.mivinex.qv.ui.entity.Package;
import com.mivinex.qv.util.LogUtil;
import com.mivinex.qv.util.Tool;
import com.mivinex.qv.view.CircularProgressView;
import com.mivinex.qv.view.dialog.FindWifiDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CleanFragment extends BaseFragment {

    /**
     * The view fields below are filled by CleanFragment_ViewBinding when onCreateView binds and
     * set to null on unbind, so they hold views only between onCreateView and onDestroyView.
     */
    CircularProgressView mProgressbar;
    TextView mTvProgress;
    TextView mTvHit;
    Button btnCleanAll;
    TextView tvApkTitle;
    ImageView ivApk;
    TextView tvApk;
    TextView tvAdTitle;
    ImageView ivAd;
    TextView tvAd;
    TextView tvCacheTitle;
    ImageView ivCache;
    TextView tvCache;
    TextView tvUninstallTitle;
    ImageView ivUninstall;
    TextView tvUninstall;
    FrameLayout frameAd;
    Unbinder unbinder;

    /**
     * startClearAnimation creates the timer when it is needed and cancelTimer discards it. A
     * cancelled java.util.Timer rejects new tasks, so cancelTimer also nulls it and the next clean
     * builds a fresh one.
     */
    private Timer mTimer;
    /**
     * Current score, shown in mProgressbar and mTvProgress. initData sets it at random, message 0
     * raises it and message 9 shows it.
     */
    int progress;
    /**
     * A single endless spin, built once in initAnimation and started on each row icon while that
     * row is being checked.
     */
    RotateAnimation rotateAnimation;

    /**
     * A no-argument Handler uses the looper of the thread that builds the fragment. The timer
     * thread and the scan thread only post message numbers here, so every view change happens on
     * that looper's thread.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Each tick adds Tool.createRandomNum(2, 2) to the score. Ticks arrive every
                    // 500 ms from the timer that startClearAnimation schedules.
                    int rand = Tool.createRandomNum(2, 2);
                    progress = progress + rand;
                    // Past 100 the score is shown as 100, then stored lower by
                    // Tool.createRandomNum(5, 8). For example, 101 shows 100, and if that call
                    // returns 6 the stored score becomes 94. The timer is cancelled, and message 9
                    // shows 94 1.5 s later.
                    if (progress > 100) {
                        progress = 100;
                        mProgressbar.setProgress(progress);
                        mTvProgress.setText(progress + "");
                        int rand2 = Tool.createRandomNum(5, 8);
                        progress = progress - rand2;
                        cancelTimer();
                        mHandler.sendEmptyMessageDelayed(9, 1500);
                    } else {
                        mTvProgress.setText(progress + "");
                        mProgressbar.setProgress(progress);
                    }
                    break;

                case 1:
                    // Sums the lengths of every file the last scan collected, giving 0 when it
                    // found none. Tool.bytes2kb turns the total into the row text.
                    long size = 0;
                    for (int i = 0; i < packageList.size(); i++) {
                        File file = packageList.get(i).getFile();
                        LogUtil.showLogcat(file.getAbsolutePath() + "  " + file.length());
                        size = size + file.length();
                    }
                    String text = Tool.bytes2kb(size);
                    // Closes the first row: the icon stops and hides, the size takes its place and
                    // the title turns to the checked color. Message 2 opens the next row one
                    // second later.
                    ivApk.clearAnimation();
                    ivApk.setVisibility(View.INVISIBLE);
                    tvApk.setText(text);
                    tvApk.setVisibility(View.VISIBLE);
                    tvApkTitle.setTextColor(getResources().getColor(R.color.menu_navi_check));
                    mHandler.sendEmptyMessageDelayed(2, 1000);
                    break;

                // Rows two to four follow one pattern. Messages 2, 4 and 6 start a row's spin, and
                // messages 3, 5 and 7 stop it 5, 7 and 5 seconds later. Each of those rows shows a
                // size from Tool.getRandomBytes, which takes no input from the scan. Counted from
                // message 1, the rows finish at 6, 14 and 20 seconds.
                case 2:
                    ivAd.startAnimation(rotateAnimation);
                    mHandler.sendEmptyMessageDelayed(3, 5000);
                    break;

                case 3:
                    long ad = Tool.getRandomBytes();
                    String text2 = Tool.bytes2kb(ad);
                    ivAd.clearAnimation();
                    ivAd.setVisibility(View.INVISIBLE);
                    tvAd.setText(text2);
                    tvAd.setVisibility(View.VISIBLE);
                    tvAdTitle.setTextColor(getResources().getColor(R.color.menu_navi_check));
                    mHandler.sendEmptyMessageDelayed(4, 1000);

                    break;

                case 4:
                    ivCache.startAnimation(rotateAnimation);
                    mHandler.sendEmptyMessageDelayed(5, 7000);
                    break;

                case 5:
                    long cache = Tool.getRandomBytes();
                    String text3 = Tool.bytes2kb(cache);
                    ivCache.clearAnimation();
                    ivCache.setVisibility(View.INVISIBLE);
                    tvCache.setText(text3);
                    tvCache.setVisibility(View.VISIBLE);
                    tvCacheTitle.setTextColor(getResources().getColor(R.color.menu_navi_check));
                    mHandler.sendEmptyMessageDelayed(6, 1000);
                    break;

                case 6:
                    ivUninstall.startAnimation(rotateAnimation);
                    mHandler.sendEmptyMessageDelayed(7, 5000);
                    break;

                // Last row. The button gets the label that onViewClicked matches for deleting, so
                // clicks do nothing from the start of a scan until this point.
                case 7:
                    ivUninstall.clearAnimation();
                    ivUninstall.setVisibility(View.INVISIBLE);
                    long uninstall = Tool.getRandomBytes();
                    String text4 = Tool.bytes2kb(uninstall);
                    tvUninstall.setText(text4);
                    tvUninstall.setVisibility(View.VISIBLE);
                    tvUninstallTitle.setTextColor(getResources().getColor(R.color.menu_navi_check));
                    btnCleanAll.setText("立即优化");
                    break;

                // Reached from message 9. Stops all four spins, shows the four icons again and
                // grays their titles. It then opens FindWifiDialog with a callback that asks
                // ADHelper for a reward video; closing that video does nothing.
                case 8:
                    ivCache.clearAnimation();
                    ivUninstall.clearAnimation();
                    ivAd.clearAnimation();
                    ivApk.clearAnimation();
                    ivCache.setVisibility(View.VISIBLE);
                    ivUninstall.setVisibility(View.VISIBLE);
                    ivAd.setVisibility(View.VISIBLE);
                    ivApk.setVisibility(View.VISIBLE);
                    tvUninstallTitle.setTextColor(getResources().getColor(R.color.gray));
                    tvCacheTitle.setTextColor(getResources().getColor(R.color.gray));
                    tvAdTitle.setTextColor(getResources().getColor(R.color.gray));
                    tvApkTitle.setTextColor(getResources().getColor(R.color.gray));

                    FindWifiDialog findWifiDialog = new FindWifiDialog(getActivity(), () -> {
                        ADHelper.getInstance().showVideoAD((AppCompatActivity) getActivity(), new RewardVideoHelper.OnRewardVideoListener() {
                            @Override
                            public void onVideoClose() {

                            }
                        });
                    });
                    findWifiDialog.show();
                    break;

                // Runs 1.5 s after the score passed 100 and shows the lowered value. It restores
                // the scan label, so the next click starts a new scan, and then hands the row
                // reset to message 8.
                case 9:
                    mTvProgress.setText(progress + "");
                    mProgressbar.setProgress(progress);
                    mTvHit.setText("清理完成，手机很健康");
                    btnCleanAll.setText("立即检测");
                    mHandler.sendEmptyMessage(8);
                    break;
            }
        }
    };

    /**
     * Reads bound views, so it depends on binding having run first. initAnimation runs before any
     * click can start a spin. The score from Tool.createRandomNum(40, 95) picks one of four hints:
     * below 60, 60 to 69, 70 to 85, or 86 and above. For example, 72 shows R.string.caton.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initAnimation();
        int rand = Tool.createRandomNum(40, 95);
        progress = rand;
        mProgressbar.setProgress(rand);
        mTvProgress.setText(rand + "");
        if (rand < 60) {
            mTvHit.setText(R.string.cation_more);
        }
        if (rand >= 60 && rand < 70) {
            mTvHit.setText(R.string.danger);
        }
        if (rand >= 70 && rand <= 85) {
            mTvHit.setText(R.string.caton);
        }
        if (rand > 85) {
            mTvHit.setText(R.string.safe);
        }

        // Asks ADHelper to fill frameAd with an ad. The cast throws ClassCastException unless the
        // host activity is an AppCompatActivity.
        ADHelper.getInstance().showLeftInfoAD((AppCompatActivity) getActivity(), frameAd, 0);

    }

    /**
     * Called by the click listener in CleanFragment_ViewBinding. On Android 6.0 and later the
     * storage permission is checked or requested first, and the work runs only in
     * onAllPermissionOk. On older versions the permission is granted at install, so the work runs
     * at once. Any label other than the two matched, such as the one shown while scanning, makes
     * the click do nothing.
     */
    public void onViewClicked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SoulPermission.getInstance().checkAndRequestPermissions(
                    Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    new CheckRequestPermissionsListener() {
                        @Override
                        public void onAllPermissionOk(Permission[] allPermissions) {
                            String text = btnCleanAll.getText().toString();
                            if (text.equals("立即检测")) {
                                btnCleanAll.setText("正在检测中");
                                ivApk.startAnimation(rotateAnimation);
                                // The walk over all of external storage runs off the looper
                                // thread. It reports back only through message 1.
                                new Thread(new MyRunnable()).start();
                            }
                            // Compares the text read before the first branch changed the button,
                            // so at most one branch runs per click.
                            if (text.equals("立即优化")) {
                                tvAd.setText("");
                                tvApk.setText("");
                                tvCache.setText("");
                                tvUninstall.setText("");
                                ivApk.startAnimation(rotateAnimation);
                                ivAd.startAnimation(rotateAnimation);
                                ivCache.startAnimation(rotateAnimation);
                                ivUninstall.startAnimation(rotateAnimation);
                                // Deletes every file found by the last scan. Each scan clears
                                // packageList first, so it holds that scan's files only.
                                for (int i = 0; i < packageList.size(); i++) {
                                    File file = packageList.get(i).getFile();
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                                startClearAnimation();
                            }
                        }

                        @Override
                        public void onPermissionDenied(Permission[] refusedPermissions) {
                            // When the system would show no rationale, for example after the user
                            // declined and chose not to be asked again, only the settings screen
                            // can grant the permission. In that case the dialog offers to open it.
                            // Otherwise the denial passes silently.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                new AlertDialog.Builder(getActivity())
                                        .setTitle("权限设置")
                                        .setMessage("获取存储权限失败，将导致部分功能无法正常使用，需要到设置页面手动授权")
                                        .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                // The "package" URI with this app's package name
                                                // points the settings intent at this app's own
                                                // details page.
                                                intent.setData(Uri.fromParts("package", getActivity().getApplicationContext().getPackageName(), null));
                                                startActivity(intent);
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                            @Override
                                            public void onCancel(DialogInterface dialog) {

                                            }
                                        })
                                        .show();
                            }
                        }
                    });
        } else {
            // The same two actions as the permission path, taken directly.
            String text = btnCleanAll.getText().toString();
            if (text.equals("立即检测")) {
                btnCleanAll.setText("正在检测中");
                ivApk.startAnimation(rotateAnimation);
                new Thread(new MyRunnable()).start();
            }
            if (text.equals("立即优化")) {
                tvAd.setText("");
                tvApk.setText("");
                tvCache.setText("");
                tvUninstall.setText("");
                ivApk.startAnimation(rotateAnimation);
                ivAd.startAnimation(rotateAnimation);
                ivCache.startAnimation(rotateAnimation);
                ivUninstall.startAnimation(rotateAnimation);
                for (int i = 0; i < packageList.size(); i++) {
                    File file = packageList.get(i).getFile();
                    if (file.exists()) {
                        file.delete();
                    }
                }
                startClearAnimation();
            }

        }
    }

    /**
     * ButterKnife.bind builds CleanFragment_ViewBinding for this fragment, which fills the view
     * fields and wires the button click. The returned Unbinder is kept so that onDestroyView can
     * release them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder1;

    /**
     * Unbinding nulls every view field that CleanFragment_ViewBinding set, and removes the
     * button's click listener.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder1.unbind();
    }

    /**
     * One 800 ms linear turn about the view's own center, restarted without end. It keeps spinning
     * until clearAnimation is called on the view that runs it.
     */
    private void initAnimation() {
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);                     //设置动画持续时间
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
    }

    /**
     * The timer thread posts message 0 after 200 ms and then every 500 ms until message 0 cancels
     * it. If each step is 2, a start at 94 takes four ticks to reach 102, at about 1.7 s. A score
     * of exactly 100 does not yet stop it.
     */
    private void startClearAnimation() {
        mTvHit.setText("优化中请稍后");
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.obtainMessage(0).sendToTarget();
            }
        }, 200, 500);
    }

    /**
     * Does nothing when no timer exists, so message 0 and onDestroy can both call it in any order.
     */
    final void cancelTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Cancels the timer and then drops every queued message, which ends whatever step of the
     * message chain was waiting.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
        // Ends a running scan before it reports.
        stopThread = true;
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


    @Override
    protected int getContentId() {
        return R.layout.fragment_clean;
    }

    /**
     * The scan thread fills this with one unchecked Package per matching file, and it is emptied
     * at the start of each scan. Message 1 and the delete step read it on the looper thread.
     */
    List<Package> packageList = new ArrayList<>();

    /**
     * Suffixes compared with the dot included and case-sensitively, and only packages[0] is
     * checked. So "a.apk" matches and "a.APK" does not.
     */
    private String[] packages = {".apk"};

    /**
     * Set by onDestroy, so a scan still running when the screen goes stops and sends nothing.
     */
    private volatile boolean stopThread = false;

    /**
     * Walks the external storage root depth-first on its own thread, checking stopThread before
     * each entry so that onDestroy can end the walk early.
     */
    class MyRunnable implements Runnable {

        @Override
        public void run() {
            // Lists only the top level here. checkFile recurses into each entry, and listFiles
            // returns null when the path cannot be read; message 1 is sent all the same.
            packageList.clear();
            File file = new File(Environment.getExternalStorageDirectory().toString());
            File[] files = file.listFiles();
            if (null != files) {
                for (int i = 0; i < files.length; i++) {
                    if (!stopThread) {
                        checkFile(files[i]);
                    }
                }
            }
            // Only a scan that onDestroy has not stopped reports, and message 1 then starts the
            // row sequence.
            if (!stopThread) {
                mHandler.obtainMessage(1).sendToTarget();
            }

        }

        /**
         * A path whose listFiles returns an array is treated as a directory and recursed into, so
         * an empty directory gives an empty array and adds nothing. A path that lists null and is
         * a file is judged by the text from its last dot. For example, "x.tar.apk" gives ".apk"
         * and matches, while a name with no dot is skipped.
         */
        private void checkFile(File file) {
            File[] files = file.listFiles();
            if (null != files) {
                for (int i = 0; i < files.length; i++) {
                    if (!stopThread) {
                        checkFile(files[i]);
                    }
                }
            } else {
                if (file.isFile()) {
                    int dotIndex = file.getName().lastIndexOf(".");
                    if (dotIndex > -1 && dotIndex < file.getName().length()) {
                        if (!stopThread) {
                            String endStr = file.getName().substring(dotIndex, file.getName().length());
                            if (endStr.equals(packages[0])) {
                                Package apk = new Package();
                                apk.setCheck(false);
                                apk.setFile(file);
                                packageList.add(apk);
                            }
                        }
                    }
                }
            }
        }
    }
}
