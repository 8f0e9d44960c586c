package com.qw.soul.permission.bean;

/**
 * One permission and the system's answer for it.
 */
public class Permission {

    public final String permissionName;
    public final int grantResult;

    public Permission(String permissionName, int grantResult) {
        this.permissionName = permissionName;
        this.grantResult = grantResult;
    }
}
