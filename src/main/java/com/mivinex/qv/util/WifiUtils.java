/*
 * Wraps the system WifiManager behind one application-wide instance. It turns scan results into
 * WiFi objects, classifies each network's security from its capabilities text, and builds and
 * activates a WifiConfiguration for open, WEP or PSK networks. connect remembers the id it added
 * so that a later cancel on the same instance can remove it.
 */
package com.mivinex.qv.util;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.mivinex.qv.ui.entity.WiFi;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans, connects and disconnects through the system's WifiManager.
 */
public class WifiUtils {

    /**
     * The types that WiFi.getType holds: 1 is an open network.
     */
    private static final int TYPE_OPEN = 1;
    private static final int TYPE_WEP = 2;
    private static final int TYPE_PSK = 3;
    private static final int TYPE_EAP = 4;

    private static WifiUtils instance;

    private final Context context;
    private final WifiManager mWifiManager;
    /**
     * The network added by the last connect, dropped again by cancel.
     */
    private int mNetId = -1;

    private WifiUtils(Context context) {
        this.context = context;
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * One instance for the application, so that cancel drops the network that another caller
     * added.
     */
    public static synchronized WifiUtils getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A caller with a different application context gets a fresh instance, which drops the
        // remembered network id.
        if (instance == null || instance.context != app) {
            instance = new WifiUtils(app);
        }
        return instance;
    }

    /**
     * Maps the type codes to display labels; any code outside 1 to 4 gets the unknown label.
     */
    public String getEncrypt(int type) {
        switch (type) {
            case TYPE_OPEN:
                return "无密码";
            case TYPE_WEP:
                return "WEP";
            case TYPE_PSK:
                return "WPA/WPA2";
            case TYPE_EAP:
                return "WPA/WPA2企业级";
            default:
                return "未知";
        }
    }

    /**
     * The system keeps the address little-endian: 0x0101A8C0 gives "192.168.1.1".
     */
    public String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    public boolean isWIFIEnable() {
        return mWifiManager.isWifiEnabled();
    }

    public WifiInfo getConnectionInfo() {
        return mWifiManager.getConnectionInfo();
    }

    /**
     * Starts a new scan and returns the networks of the last one; the connected network carries
     * its ip, mac and link speed.
     */
    public ArrayList<WiFi> getWifiList() {
        mWifiManager.startScan();
        WifiInfo info = mWifiManager.getConnectionInfo();
        // WifiInfo.getSSID returns the name wrapped in double quotes when it is valid UTF-8, so
        // scan names are quoted before the comparison below. With no info, connected is null and
        // nothing matches.
        String connected = info == null ? null : info.getSSID();
        ArrayList<WiFi> list = new ArrayList<>();
        List<ScanResult> results = mWifiManager.getScanResults();
        // With no results the caller gets an empty list, not null.
        if (results == null) {
            return list;
        }
        for (ScanResult result : results) {
            if (("\"" + result.SSID + "\"").equals(connected)) {
                list.add(new WiFi(result.SSID, result.level, getType(result.capabilities),
                        info.getLinkSpeed(), info.getIpAddress(), info.getMacAddress(), true));
            } else {
                list.add(new WiFi(result.SSID, result.level, getType(result.capabilities), 0, 0, null, false));
            }
        }
        return list;
    }

    /**
     * The order of the checks decides mixed strings: "[WPA2-EAP-CCMP]" gives EAP,
     * "[WPA2-PSK-CCMP][ESS]" gives PSK, SAE counts as PSK, and "[ESS]" with none of these markers
     * counts as open.
     */
    private int getType(String capabilities) {
        if (capabilities.contains("WEP")) {
            return TYPE_WEP;
        } else if (capabilities.contains("EAP")) {
            return TYPE_EAP;
        } else if (capabilities.contains("PSK") || capabilities.contains("SAE")) {
            return TYPE_PSK;
        }
        return TYPE_OPEN;
    }

    public void connectWifiNoPws(String ssid) {
        WifiConfiguration config = createConfig(ssid);
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        connect(config);
    }

    public void connectWifiPws(String pwd, WiFi wifi) {
        WifiConfiguration config = createConfig(wifi.getWifiName());
        if (wifi.getType() == TYPE_WEP) {
            // WifiConfiguration expects an ASCII key inside double quotes; WEP sends with key slot
            // 0 and uses no WPA key management.
            config.wepKeys[0] = "\"" + pwd + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + pwd + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        connect(config);
    }

    private WifiConfiguration createConfig(String ssid) {
        WifiConfiguration config = new WifiConfiguration();
        // Quoted for the same reason, because an unquoted SSID is read as hex digits.
        config.SSID = "\"" + ssid + "\"";
        return config;
    }

    private void connect(WifiConfiguration config) {
        // addNetwork returns -1 when the system rejects the configuration; enableNetwork with true
        // disables the other saved networks so that this one is tried.
        mNetId = mWifiManager.addNetwork(config);
        mWifiManager.enableNetwork(mNetId, true);
        mWifiManager.reconnect();
    }

    public void disconnect() {
        mWifiManager.disconnect();
    }

    /**
     * Drops the network that the last connect added, after a wrong password.
     */
    public void cancel() {
        // -1 means there is nothing to remove, and resetting to -1 makes a second cancel do
        // nothing.
        if (mNetId != -1) {
            mWifiManager.removeNetwork(mNetId);
            mNetId = -1;
        }
    }
}
