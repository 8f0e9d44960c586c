/*
 * Shows a caller's text with sure and cancel buttons; each button closes the dialog and then calls
 * the matching listener method.
 */
package com.mivinex.qv.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.mivinex.qv.R;

/**
 * Asks a question with sure and cancel.
 */
public class CommondDialog extends Dialog {

    public CommondDialog(Activity activity, String text, OnClickListener listener) {
        super(activity);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_content)).setText(text);
        // dismiss comes first, so the dialog is already closing when the listener reacts, for
        // example by opening another screen.
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dismiss();
            listener.onSure();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }

    public interface OnClickListener {
        void onSure();

        void onCancel();
    }
}
