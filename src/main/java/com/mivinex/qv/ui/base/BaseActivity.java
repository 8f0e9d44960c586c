package com.mivinex.qv.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout of getContentId, binds the views, then runs initData and initWidget.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getContentId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentId());
        // Bound after setContentView, so the views exist before initData and initWidget run.
        ButterKnife.bind(this);
        // initData always runs before initWidget. Subclasses that override either must call super.
        initData(savedInstanceState);
        initWidget();
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initWidget() {
    }
}
