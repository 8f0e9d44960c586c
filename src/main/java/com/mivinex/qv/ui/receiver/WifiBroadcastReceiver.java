/*
 * Translates three system WiFi broadcasts into bus events: the radio turning on or off, the
 * connection coming up or dropping, and a failed password. Only the disabled, connected and
 * disconnected cases write Constant.isWifiConnection, so the flag follows the link state. States
 * in between post nothing.
 */
package com.mivinex.qv.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.mivinex.qv.ui.eventBus.WiFiPwdError;
import com.mivinex.qv.ui.eventBus.WifiConnection;
import com.mivinex.qv.ui.eventBus.WifiDisabled;
import com.mivinex.qv.ui.eventBus.WifiDisconnection;
import com.mivinex.qv.ui.eventBus.WifiEnabled;
import com.mivinex.qv.util.Constant;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns the system's WiFi broadcasts into the app's events and keeps Constant.isWifiConnection
 * current. MainActivity registers it while it lives.
 */
public class WifiBroadcastReceiver extends BroadcastReceiver {

    /**
     * The actions listed here must match the branches of onReceive, because a broadcast outside
     * the filter never reaches it.
     */
    public static IntentFilter createFilter() {
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            // A missing extra reads as WIFI_STATE_UNKNOWN; that value and the enabling and
            // disabling states fall through without an event.
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            if (state == WifiManager.WIFI_STATE_ENABLED) {
                EventBus.getDefault().post(new WifiEnabled());
            } else if (state == WifiManager.WIFI_STATE_DISABLED) {
                Constant.isWifiConnection = false;
                EventBus.getDefault().post(new WifiDisabled());
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (info == null) {
                return;
            }
            // Connecting, suspended and the other states are ignored, so the flag changes only on
            // a full connect or disconnect.
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                Constant.isWifiConnection = true;
                EventBus.getDefault().post(new WifiConnection());
            } else if (info.getState() == NetworkInfo.State.DISCONNECTED) {
                Constant.isWifiConnection = false;
                EventBus.getDefault().post(new WifiDisconnection());
            }
        } else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
            // A missing error extra reads as 0, which is not ERROR_AUTHENTICATING, so only a
            // reported authentication failure posts WiFiPwdError.
            if (intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING) {
                EventBus.getDefault().post(new WiFiPwdError());
            }
        }
    }
}
