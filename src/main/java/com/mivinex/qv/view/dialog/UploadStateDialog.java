package com.mivinex.qv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.mivinex.qv.R;

/**
 * A progress dialog with a text, closed by its owner.
 */
public class UploadStateDialog extends Dialog {

    public UploadStateDialog(Context context, String text) {
        super(context);
        setContentView(R.layout.dialog_upload_state);
        // Back cannot close this dialog, so the owner must call dismiss.
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_content)).setText(text);
    }
}
