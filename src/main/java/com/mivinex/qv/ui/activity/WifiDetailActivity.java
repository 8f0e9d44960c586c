/*
 * Shows one Wi-Fi network passed in the intent under the key "wifi" and lets the user connect to
 * it or disconnect from it. initData registers on the default EventBus and reads the network, and
 * initWidget fills the labels. The connect button's own text serves as the connect or disconnect
 * state that onViewClicked branches on. Results arrive as WifiConnection, WifiDisconnection and
 * WiFiPwdError events on the main thread. Each handler first calls hideUpload to cancel or close
 * the progress dialog that connectWifi schedules through mHandler.
 */
package com.mivinex.qv.ui.activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.by.zhangying.adhelper.ADHelper;
import com.mivinex.qv.R;
import com.mivinex.qv.ui.base.BaseActivity;
import com.mivinex.qv.ui.entity.WiFi;
import com.mivinex.qv.ui.eventBus.WiFiPwdError;
import com.mivinex.qv.ui.eventBus.WifiConnection;
import com.mivinex.qv.ui.eventBus.WifiDisconnection;
import com.mivinex.qv.util.LogUtil;
import com.mivinex.qv.util.WifiUtils;
import com.mivinex.qv.view.dialog.HintDialog;
import com.mivinex.qv.view.dialog.UploadStateDialog;
import com.mivinex.qv.view.dialog.WifiConnectDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.OnClick;

public class WifiDetailActivity extends BaseActivity {

    @BindView(R.id.tv_wifi_name)
    TextView tvWifiName;
    @BindView(R.id.tv_wifi_strength)
    TextView tvWifiStrength;
    @BindView(R.id.tv_wifi_encryption_type)
    TextView tvWifiEncryptionType;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_connect_wifi)
    Button btnConnectWifi;
    @BindView(R.id.tv_wifi_Mbps)
    TextView tvWifiMbps;
    @BindView(R.id.tv_wifi_ip)
    TextView tvWifiIp;
    @BindView(R.id.tv_wifi_mac)
    TextView tvWifiMac;
    @BindView(R.id.layout_wifi_hide)
    LinearLayout layoutWifiHide;
    @BindView(R.id.frame_ad)
    FrameLayout adContainer;

    private WiFi wifi;
    /**
     * Message 1 is the only message used: connectWifi posts it with a one-second delay and
     * hideUpload removes it, so the progress dialog appears only if no connection event arrives
     * within that second.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showUpload("\u6b63\u5728\u8fde\u63a5...");
            }
        }
    };
    /**
     * Kept so hideUpload can dismiss the dialog; it is null whenever no progress dialog is
     * showing.
     */
    private UploadStateDialog uploadStateDialog;
    private Context context;
    //wifi的加密类型(1:无密码)
    private int type;
    private WifiUtils mWifiUtils;

    @Override
    protected int getContentId() {
        return R.layout.activity_wifi_detail;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        EventBus.getDefault().register(this);

        mWifiUtils = WifiUtils.getInstance(this);

        context = this;
        // initWidget dereferences this without a null check, so the intent must carry a WiFi under
        // "wifi".
        wifi = (WiFi) getIntent().getSerializableExtra("wifi");

        ADHelper.getInstance().showInfoAD(this, adContainer, 10);
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initWidget() {
        super.initWidget();

        //设置wifi名称
        String wifiName = wifi.getWifiName();
        tvWifiName.setText(wifiName);

        //设置wifi信号强度
        if (Math.abs(wifi.getLevel()) > 100) {
            // Levels are compared by magnitude, so a level of -65 gives 65, which fails the >100,
            // >80 and >70 tests and takes the >60 branch; a magnitude of 50 or less falls through
            // to the last label.
            tvWifiStrength.setText("\u4fe1\u53f7\u5dee");
        } else if (Math.abs(wifi.getLevel()) > 80) {
            tvWifiStrength.setText("\u4fe1\u53f7\u8f83\u5f31");
        } else if (Math.abs(wifi.getLevel()) > 70) {
            tvWifiStrength.setText("\u4fe1\u53f7\u5f31");
        } else if (Math.abs(wifi.getLevel()) > 60) {
            tvWifiStrength.setText("\u4fe1\u53f7\u4e00\u822c");
        } else if (Math.abs(wifi.getLevel()) > 50) {
            tvWifiStrength.setText("\u4fe1\u53f7\u8f83\u5f3a");
        } else {
            tvWifiStrength.setText("\u4fe1\u53f7\u5f3a");
        }

        //设置wifi加密类型
        type = wifi.getType();
        // type is stored in the field because onViewClicked later uses it to choose between the
        // password dialog and the open-network path.
        tvWifiEncryptionType.setText(WifiUtils.getInstance(this).getEncrypt(type));

        //已连接的WIFI
        if (wifi.isConnection()) {
            layoutWifiHide.setVisibility(View.VISIBLE);
            // getIp returns an int, which intToIp turns into the displayed address text.
            tvWifiIp.setText(WifiUtils.getInstance(context).intToIp(wifi.getIp()));
            tvWifiMac.setText(wifi.getMac());
            tvWifiMbps.setText(wifi.getSpeed() + "Mbps");
            // This label doubles as state: onViewClicked compares the button text against it to
            // decide that a click means disconnect.
            btnConnectWifi.setText("\u65ad\u5f00\u8fde\u63a5");
        } else {
            btnConnectWifi.setText("\u8fde\u63a5WIFI");
        }
    }

    @OnClick({R.id.btn_connect_wifi, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_connect_wifi:
                // Read once so the two checks below exclude each other: after the disconnect
                // branch resets the label, the connect check still sees the old text and does not
                // run in the same click.
                String btnText = btnConnectWifi.getText().toString();
                //点击了断开连接
                if (btnText.equals("\u65ad\u5f00\u8fde\u63a5")) {
                    // The label is reset and the details hidden right away, without waiting for a
                    // WifiDisconnection event.
                    WifiUtils.getInstance(context).disconnect();
                    btnConnectWifi.setText("\u8fde\u63a5WIFI");
                    layoutWifiHide.setVisibility(View.GONE);
                }

                //点击了连接WIFI
                if (btnText.equals("\u8fde\u63a5WIFI")) {
                    if (mWifiUtils.isWIFIEnable()) {
                        // Type 1 marks an open network, which connects by name with no password;
                        // every other type opens WifiConnectDialog, whose listener hands the
                        // entered password and chosen network to connectWifi.
                        if (type != 1) {
                            WifiConnectDialog dialog = new WifiConnectDialog(this, wifi);
                            dialog.setListener((password, selectedWifi) -> connectWifi(password, selectedWifi));
                            dialog.show();
                        } else {
                            WifiUtils.getInstance(this).connectWifiNoPws(wifi.getWifiName());

                        }
                    } else {
                        // With Wi-Fi switched off, only this toast appears and no connection is
                        // attempted.
                        Toast.makeText(context, "\u8bf7\u5f00\u542fWiFi\u5f00\u5173", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 有密码连接
     *
     * @param pwd
     * @param wifi
     */
    private void connectWifi(String pwd, WiFi wifi) {

        // Posted before the connect call, so a result event that arrives within one second can
        // remove it through hideUpload before any dialog is built.
        mHandler.sendEmptyMessageDelayed(1, 1000);

        WifiUtils.getInstance(this).connectWifiPws(pwd, wifi);
    }

    /**
     * 开始连接弹窗
     */
    private void showUpload(String text) {
        // Replaces the field without dismissing any dialog it held before.
        uploadStateDialog = new UploadStateDialog(context, text);
        uploadStateDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ADHelper.getInstance().destroyInfoAD();
        // Unregistering here, and dropping a pending message 1, ensures no event or dialog touches
        // the activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(WifiConnection wifiConnection) {
        LogUtil.showLogcat("WifiDetailActivity WIFI\u5df2\u8fde\u63a5");

        // Runs first so a pending message 1 or an open progress dialog is cleared whatever the
        // outcome below.
        hideUpload();

        //界面显示已连接
        WifiInfo connectionInfo = mWifiUtils.getConnectionInfo();

        String ssid = connectionInfo.getSSID();
        // getSSID wraps a UTF-8 name in double quotes, so for "\"Home\"" the substring drops the
        // first and last character and leaves Home, which can be compared with the stored name.
        String connectSsid = ssid.substring(1, ssid.length() - 1);

        String wifiName = wifi.getWifiName();

        LogUtil.showLogcat("connectSsid = " + connectSsid);
        LogUtil.showLogcat("wifiName = " + wifiName);

        //广播接收的wifi信息对应的界面
        if (connectSsid.equals(wifiName)) {
            // Only when the live connection is the network on this page does it switch to the
            // connected label and refresh IP, MAC and link speed from the current connection info;
            // otherwise the details are hidden.
            btnConnectWifi.setText("\u65ad\u5f00\u8fde\u63a5");

            layoutWifiHide.setVisibility(View.VISIBLE);
            tvWifiIp.setText(WifiUtils.getInstance(context).intToIp(connectionInfo.getIpAddress()));
            tvWifiMac.setText(connectionInfo.getMacAddress());
            tvWifiMbps.setText(connectionInfo.getLinkSpeed() + "Mbps");
        } else {
            layoutWifiHide.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(WifiDisconnection wifiDisConnection) {
        LogUtil.showLogcat("WifiDetailActivity WIFI\u5df2\u65ad\u5f00");

        // Only the label is reset here, which sends the next click back into the connect path; the
        // details panel is left as it was.
        hideUpload();
        //界面显示判断
        btnConnectWifi.setText("\u8fde\u63a5WIFI");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(WiFiPwdError wiFiPwdError) {
        LogUtil.showLogcat("WifiDetailActivity \u5bc6\u7801\u9519\u8bef");
        //隐藏弹窗
        hideUpload();

        //密码错误
        HintDialog hintDialog = new HintDialog(this, "\u8fde\u63a5\u5931\u8d25\uff0c\u5bc6\u7801\u9519\u8bef");
        hintDialog.show();

        // Called after the hint dialog is shown, on every password-error event this page receives.
        mWifiUtils.cancel();
    }

    /**
     * 隐藏弹窗
     */
    private void hideUpload() {
        // A result within the first second also drops the pending message 1, so the dialog never
        // shows. The dialog is nulled after dismissal so repeated events do nothing.
        mHandler.removeMessages(1);
        if (uploadStateDialog != null) {
            uploadStateDialog.dismiss();
            uploadStateDialog = null;
        }
    }

}
