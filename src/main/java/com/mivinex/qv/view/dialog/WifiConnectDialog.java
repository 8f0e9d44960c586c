/*
 * Shows the chosen network's name and reads a password. When the sure button is pressed with
 * non-empty text, it hands the password and the same WiFi object to the listener. An empty field
 * only shows a toast and keeps the dialog open, and cancel just dismisses it.
 */
package com.mivinex.qv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivinex.qv.R;
import com.mivinex.qv.ui.entity.WiFi;

/**
 * Asks for the password of a secured network; an empty password is refused.
 */
public class WifiConnectDialog extends Dialog {

    private OnConnectListener listener;

    public WifiConnectDialog(Context context, WiFi wifi) {
        super(context);
        setContentView(R.layout.dialog_wifi_connect);
        ((TextView) findViewById(R.id.tv_content)).setText(wifi.getWifiName());
        EditText etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_sure).setOnClickListener(v -> {
            String password = etPassword.getText().toString();
            if (password.isEmpty()) {
                Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                return;
            }
            // The dialog is dismissed before the listener runs, and the text is passed on as
            // typed, without trimming. setListener must be called before the first tap, because
            // the click handler calls the listener directly.
            dismiss();
            listener.onConnect(password, wifi);
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
    }

    public void setListener(OnConnectListener listener) {
        this.listener = listener;
    }

    public interface OnConnectListener {
        void onConnect(String password, WiFi wifi);
    }
}
