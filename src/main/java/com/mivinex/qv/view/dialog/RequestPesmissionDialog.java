/*
 * Explains the permission request in the common dialog layout and reports the user's choice
 * through agree or disagree.
 */
package com.mivinex.qv.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.mivinex.qv.R;

/**
 * Tells why the phone state and location permissions are asked for, before they are.
 */
public class RequestPesmissionDialog extends Dialog {

    public RequestPesmissionDialog(Activity activity, OnDialogDismissListener listener) {
        super(activity);
        setContentView(R.layout.dialog_common);
        // The back key and outside touches do not close it, so the user must pick one of the two
        // buttons; each button dismisses the dialog and then calls its listener method.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_content)).setText("为了扫描附近的WiFi并识别设备，需要获取位置信息和手机状态权限");
        ((Button) findViewById(R.id.btn_cancel)).setText("拒绝");
        ((Button) findViewById(R.id.btn_sure)).setText("同意");
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dismiss();
            listener.agree();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
            listener.disagree();
        });
    }

    public interface OnDialogDismissListener {
        void agree();

        void disagree();
    }
}
