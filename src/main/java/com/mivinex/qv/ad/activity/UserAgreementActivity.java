package com.mivinex.qv.ad.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.mivinex.qv.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

/**
 * 用户协议与隐私策略
 *
 */

public class UserAgreementActivity extends AppCompatActivity {

    private TextView tv_doc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        initView();
    }

    /**
     * Reads the whole stream as UTF-8 and appends "\n" after every line, so the text always ends
     * with a newline unless it is empty. The stream is closed once it is read to its end.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            // A read error is printed and whatever was read up to that point is returned.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private void initView() {
        tv_doc = findViewById(R.id.tv_doc);
        InputStream inputStream = null;
        try {
            // If the asset cannot be opened, inputStream stays null and is still passed to
            // getString.
            inputStream = getAssets().open("yhxy.txt");
        } catch (IOException e) {
            e.printStackTrace();
        }
        String str = getString(inputStream);
        tv_doc.setText(str);
    }

}
