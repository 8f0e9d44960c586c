/*
 * Asks for consent with sure and exit buttons, plus two links that open the user agreement and the
 * privacy policy screens.
 */
package com.mivinex.qv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.mivinex.qv.R;
import com.mivinex.qv.ad.activity.UserAgreementActivity;
import com.mivinex.qv.ui.activity.WebActivity;

/**
 * Asks for consent to the user agreement and the privacy policy, with a link to each.
 */
public class UserPolicyDialog extends Dialog {

    public UserPolicyDialog(Context context, OnDialogDismissListener listener) {
        super(context);
        setContentView(R.layout.dialog_user_policy);
        // Back and outside touches do not close it, so only the two buttons do, and each one
        // reports to the listener.
        setCancelable(false);
        // The links start their screens on top without dismissing, so the dialog is still there
        // when the user comes back.
        findViewById(R.id.tv_user_agreement).setOnClickListener(v ->
                context.startActivity(new Intent(context, UserAgreementActivity.class)));
        findViewById(R.id.tv_privacy).setOnClickListener(v -> {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("flg", 1);
            context.startActivity(intent);
        });
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            dismiss();
            listener.sure();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
            listener.exit();
        });
    }

    public interface OnDialogDismissListener {
        void sure();

        void exit();
    }
}
