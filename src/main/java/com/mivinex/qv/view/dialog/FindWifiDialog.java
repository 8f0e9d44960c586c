/*
 * Reuses the common dialog layout with its own message and button labels; sure closes the dialog
 * and calls onAction, and cancel only closes it.
 */
package com.mivinex.qv.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.mivinex.qv.R;

/**
 * Offers an action when the cleaning is done; its button runs the listener, the other closes.
 */
public class FindWifiDialog extends Dialog {

    public FindWifiDialog(Activity activity, OnActionListener listener) {
        super(activity);
        // This is the same layout as the other dialogs, and the texts set below replace its
        // default labels.
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_content)).setText("清理完成，去发现更多免费WiFi？");
        ((Button) findViewById(R.id.btn_cancel)).setText("关闭");
        ((Button) findViewById(R.id.btn_sure)).setText("立即查看");
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dismiss();
            listener.onAction();
        });
        // The close button only dismisses, so the listener hears nothing when the user declines.
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    public interface OnActionListener {
        void onAction();
    }
}
