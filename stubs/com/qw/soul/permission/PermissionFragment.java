package com.qw.soul.permission;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * A fragment without a view that asks for permissions through its activity and hands the answer
 * on, then removes itself.
 */
public class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 1;

    private OnResultListener listener;

    static void request(FragmentActivity activity, String[] permissions, OnResultListener listener) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.listener = listener;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitNow();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        listener.onResult(permissions, grantResults);
    }

    interface OnResultListener {
        void onResult(String[] permissions, int[] grantResults);
    }
}
