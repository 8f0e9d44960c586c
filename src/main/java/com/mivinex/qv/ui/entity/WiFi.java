package com.mivinex.qv.ui.entity;

import java.io.Serializable;

/**
 * One scanned network, handed to the detail and safety screens as the extra "wifi".
 */
public class WiFi implements Serializable {

    /**
     * The SSID as ScanResult gives it, without quotes. Every field must stay Serializable, because
     * the object travels as an Intent extra.
     */
    private final String wifiName;
    /**
     * Signal in dBm.
     */
    private final int level;
    /**
     * Security type, see WifiUtils; 1 is an open network.
     */
    private final int type;
    /**
     * Link speed in Mbps, for the connected network.
     */
    private final int speed;
    /**
     * ip, speed and mac are set only for the connected network. For any other network they hold 0,
     * 0 and null.
     */
    private final int ip;
    private final String mac;
    private final boolean connection;

    public WiFi(String wifiName, int level, int type, int speed, int ip, String mac, boolean connection) {
        this.wifiName = wifiName;
        this.level = level;
        this.type = type;
        this.speed = speed;
        this.ip = ip;
        this.mac = mac;
        this.connection = connection;
    }

    public String getWifiName() {
        return wifiName;
    }

    public int getLevel() {
        return level;
    }

    public int getType() {
        return type;
    }

    public int getSpeed() {
        return speed;
    }

    public int getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public boolean isConnection() {
        return connection;
    }
}
