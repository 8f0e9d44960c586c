/*
 * Runs the launch screen: on a first start it shows a user-policy dialog and, on consent, a
 * permission-rationale dialog before asking for phone-state and coarse-location access, then
 * fetches two ad switches in turn and finally shows an opening ad before moving to MainActivity.
 * The chain is driven by callbacks, with this activity passed as the listener argument. Each path
 * through the dialogs and permission results, except the exit choice, ends in requestOFF. Both
 * JRTT-switch callbacks call requestTencentOFF, and both Tencent-switch callbacks call
 * skipToMainActivity. The switch results live in the static Constants.AD_JRTT_OFF and
 * AD_Tencent_OFF flags, which skipToMainActivity hands to ADHelper.init.
 */
package com.mivinex.qv.ad.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.https.ADRequestManager;
import com.mivinex.qv.ad.listener.OnOFFListener;
import com.by.zhangying.adhelper.https.listener.OnTencentOFFListener;
import com.mivinex.qv.R;
import com.mivinex.qv.ad.util.Constants;
import com.mivinex.qv.ad.util.SharedPreUtils;
import com.mivinex.qv.ui.activity.MainActivity;
import com.mivinex.qv.ui.base.BaseActivity;
import com.mivinex.qv.util.Constant;
import com.mivinex.qv.view.dialog.RequestPesmissionDialog;
import com.mivinex.qv.view.dialog.UserPolicyDialog;

import static android.os.Build.VERSION.SDK_INT;

/**
 * 启动页
 *
 */

public class LauncherActivity extends BaseActivity implements OnOFFListener, OnTencentOFFListener {

    /**
     * Requested together under PERMISSION_CODE; the result handler treats them as a set and only
     * checks whether every entry was granted.
     */
    private final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION};
    private final int PERMISSION_CODE = 200;
    private String TAG = "LaunchActivity";
    private boolean isFirst = true;

    @Override
    protected int getContentId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // This local shadows the field of the same name. A false value, which is also the default
        // when nothing was stored, shows the policy dialog; otherwise the dialogs are skipped and
        // the ad switch is requested at once.
        boolean isFirst = SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false);
        if (!isFirst) {
            new UserPolicyDialog(this, new UserPolicyDialog.OnDialogDismissListener() {
                @Override
                public void sure() {
                    SharedPreUtils.getInstance().putBoolean(Constant.IS_FIRST_START, true);
                    initAd();
                }

                // Exit does nothing: no request is made, so the switch chain never starts and the
                // launch screen stays as it is.
                @Override
                public void exit() {

                }
            }).show();
        } else {
            ADRequestManager.getInstance().requestOFF(this, Constants.APPID);
        }
    }

    //请求广告接口
    private void initAd() {
        //Android M及以上版本需要做动态权限处理
        if (SDK_INT >= Build.VERSION_CODES.M) {
            // The rationale dialog comes before the system prompt. Declining skips the prompt but
            // still starts the switch request, so the launch flow continues either way.
            new RequestPesmissionDialog(LauncherActivity.this, new RequestPesmissionDialog.OnDialogDismissListener() {
                @Override
                public void agree() {
                    requestPermissions(PERMISSIONS, PERMISSION_CODE);
                }

                @Override
                public void disagree() {
                    ADRequestManager.getInstance().requestOFF(LauncherActivity.this, Constants.APPID);
                }
            }).show();
        } else {
            ADRequestManager.getInstance().requestOFF(LauncherActivity.this, Constants.APPID);
        }
    }

    /**
     * {@code requestPermissions(String[], int)}的回调方法，转交给{@link
     * #onRequestPermissionsResult(String[], int[], boolean[])}处理
     *
     * @param requestCode  应用程序请求权限时设定的请求码
     * @param permissions  所申请的权限
     * @param grantResults 权限分配结果，{@code PackageManager.PERMISSION_GRANTED}或{@code
     *                     PackageManager.PERMISSION_DENIED}
     */
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only PERMISSION_CODE is handled, and other codes are ignored. For each permission it
        // records whether the system would show a rationale, then passes all three arrays to the
        // overload below.
        switch (requestCode) {
            case PERMISSION_CODE:
                boolean[] mShouldShowRationale = new boolean[permissions.length];
                for (int index = 0; index < permissions.length; index++) {
                    if (SDK_INT >= Build.VERSION_CODES.M) {
                        mShouldShowRationale[index] = LauncherActivity.this.shouldShowRequestPermissionRationale(permissions[index]);
                    }
                }
                LauncherActivity.this.onRequestPermissionsResult(permissions, grantResults, mShouldShowRationale);
                break;

        }
    }

    /**
     * 动态权限请求成功或者失败
     *
     * @param permissions       权限列表
     * @param grantResults      动态返回的允许情况 成功/失败
     * @param shouldShowRequest 是否需要弹框
     */
    public void onRequestPermissionsResult(String[] permissions, int[] grantResults, boolean[] shouldShowRequest) {
        // Counts granted entries and compares the count with the number of permissions. With two
        // permissions and one denied, index is 1 and length is 2, so the else branch runs; an
        // empty result gives 0 == 0. Both branches make the same call, so the outcome does not
        // change the next step.
        int index = 0;
        int length = permissions.length;
        for (int granted : grantResults) {
            if (granted == PackageManager.PERMISSION_GRANTED) {
                index = index + 1;
            }
        }
        if (index == length) {
            //同意权限后请求广告开关
            ADRequestManager.getInstance().requestOFF(LauncherActivity.this, Constants.APPID);
        } else {
            //不同意同样请求广告开关
            ADRequestManager.getInstance().requestOFF(LauncherActivity.this, Constants.APPID);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onOffSuccess(int offJrtt) {
        // Only the value 1 sets the flag, and any other value clears it. Success or failure, the
        // Tencent switch is requested next, so the two switch requests always run in this order.
        if (offJrtt == 1) {
            Constants.AD_JRTT_OFF = true;
        } else {
            Constants.AD_JRTT_OFF = false;
        }
        ADRequestManager.getInstance().requestTencentOFF(this, Constants.APPID);

    }

    @Override
    public void onOffFail(int code, String msg) {
        ADRequestManager.getInstance().requestTencentOFF(this, Constants.APPID);

    }

    /**
     * 跳转到主界面
     */
    private void skipToMainActivity() {
        // Reads the static flags set by the switch callbacks. If a switch request failed, its flag
        // keeps its earlier value, which is true by default in Constants.
        ADHelper.init(this, Constants.AD_JRTT_OFF, Constants.AD_Tencent_OFF, Constants.AD_SHOW_ORDER, Constants.getID());

        // MainActivity is started only from the callback given to showCoopenAD, and finish removes
        // the launch screen from the back stack.
        ADHelper.createPageFactory(this).showCoopenAD(this, () -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }

    @Override
    public void onTencentOffSuccess(int offTencent) {
        if (offTencent == 1) {
            Constants.AD_Tencent_OFF = true;
        } else {
            Constants.AD_Tencent_OFF = false;
        }

        // Both Tencent callbacks end here, making skipToMainActivity the single point where the
        // launch flow leaves for the main screen.
        skipToMainActivity();

    }

    @Override
    public void onTencentOffFail(int code, String msg) {
        skipToMainActivity();

    }
}
