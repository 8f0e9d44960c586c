package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the permission library, which no registry serves. It checks each permission
 * and asks for the missing ones through the activity in front, which it follows from the start
 * (InitProvider calls init).
 */
public class SoulPermission {

    private static final SoulPermission INSTANCE = new SoulPermission();

    private Application application;
    private WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static SoulPermission getInstance() {
        return INSTANCE;
    }

    static void init(Application application) {
        INSTANCE.application = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                INSTANCE.topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                INSTANCE.topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Answers onAllPermissionOk when every permission is granted, asking first for the missing
     * ones; otherwise onPermissionDenied with the refused ones.
     */
    public void checkAndRequestPermissions(Permissions permissions, CheckRequestPermissionsListener listener) {
        String[] names = permissions.getPermissionsString();
        List<String> missing = new ArrayList<>();
        for (String name : names) {
            if (ContextCompat.checkSelfPermission(application, name) != PackageManager.PERMISSION_GRANTED) {
                missing.add(name);
            }
        }
        if (missing.isEmpty()) {
            listener.onAllPermissionOk(allGranted(names));
            return;
        }
        PermissionFragment.request((FragmentActivity) topActivity.get(), missing.toArray(new String[0]), (requested, results) -> {
            List<Permission> refused = new ArrayList<>();
            for (int i = 0; i < requested.length; i++) {
                if (results[i] != PackageManager.PERMISSION_GRANTED) {
                    refused.add(new Permission(requested[i], results[i]));
                }
            }
            if (refused.isEmpty()) {
                listener.onAllPermissionOk(allGranted(names));
            } else {
                listener.onPermissionDenied(refused.toArray(new Permission[0]));
            }
        });
    }

    private static Permission[] allGranted(String[] names) {
        Permission[] permissions = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            permissions[i] = new Permission(names[i], PackageManager.PERMISSION_GRANTED);
        }
        return permissions;
    }
}
