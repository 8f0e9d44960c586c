/*
 * Shows a message in the common dialog layout with a single button that closes it.
 */
package com.mivinex.qv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mivinex.qv.R;

/**
 * Shows a message with one button that closes it.
 */
public class HintDialog extends Dialog {

    public HintDialog(Context context, String text) {
        super(context);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_content)).setText(text);
        // Hiding cancel leaves sure as the only button.
        findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        findViewById(R.id.btn_sure).setOnClickListener(v -> dismiss());
    }
}
