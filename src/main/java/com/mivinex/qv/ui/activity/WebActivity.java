/*
 * Shows a web page inside the app, with the toolbar title from the "title" extra and the page
 * chosen by the int "flg" extra. initData reads both extras. initWidget styles the toolbar, shows
 * one of two text views by flg, then calls initView, which configures the WebView, sets zoom by
 * screen density, loads the page for flg 1 or 2 and installs a client for link handling. Back keys
 * walk the page history before leaving. onDestroy clears cookies and tears down the WebView.
 */
package com.mivinex.qv.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivinex.qv.R;
import com.mivinex.qv.ui.base.BaseActivity;

public class WebActivity extends BaseActivity {

    /**
     * Assigned by WebActivity_ViewBinding.
     */
    ImageView mToolbarBack;
    TextView mToolbarTitle;
    RelativeLayout mToolLayout;
    WebView webView;
    TextView mTvYinsiTitle;
    TextView mTvYinsi;
    TextView mTvYonghu;

    private String mTitle;
    /**
     * 0 when the extra is missing. Only 1 and 2 select a page.
     */
    private int mFlg;


    @Override
    protected int getContentId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTitle = getIntent().getStringExtra("title");
        mFlg = getIntent().getIntExtra("flg",0);

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolLayout.setBackgroundResource(R.color.menu_navi_check);
        mToolbarTitle.setText(mTitle);
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbarBack.setImageResource(R.drawable.icon_back_white);

        // Only flg 1 shows mTvYinsi; any other value, 0 and 2 included, shows mTvYonghu.
        if(mFlg == 1){//隐私政策
            mTvYinsi.setVisibility(View.VISIBLE);
            mTvYonghu.setVisibility(View.GONE);
        }else{
            mTvYonghu.setVisibility(View.VISIBLE);
            mTvYinsi.setVisibility(View.GONE);
        }
        initView();

    }
    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        // 获取WebView设置
        WebSettings webSettings = webView.getSettings();
        // The debugging switch exists only from KitKat on, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // 支持JavaScrip
        webSettings.setJavaScriptEnabled(true);
        // 支持打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Together with overview mode, the page is laid out at its own viewport width and then
        // zoomed out to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Built-in zoom is on but its on-screen buttons are hidden, so only pinch zoom is offered.
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mDensity = dm.densityDpi;

        // Unlisted densities fall back to MEDIUM.
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            // For example, an XXHIGH screen matches none of these branches and gets MEDIUM.
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // This replaces the SINGLE_COLUMN set earlier in this method, and the last call is the one
        // in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 支持本地缓存
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The application cache is stored under the app's own cache directory.
        String appCachePath = getApplication().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        // When flg is neither 1 nor 2, nothing is loaded and the WebView stays empty.
        if(mFlg == 1){
            webView.loadUrl("http://docs.example/resourcelabel/word/Jx3vIlZwq7yyGj9REez.html");
        }
        if(mFlg == 2){
            webView.loadUrl("http://docs.example/resourcelabel/word/0d1M0Uu04hMXR9IozXP.html");
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String urlString) {
                try {
                    // Non-http schemes are handed to other apps
                    if (!Uri.parse(urlString).getScheme().contains("http")) {
                        Intent intent;
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                        // NEW_TASK lets the external app open in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        webView.loadUrl(urlString);
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {

        // createInstance must come before CookieSyncManager.getInstance, which otherwise throws.
        // Every WebView cookie in the app is then removed and the removal synced.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.removeAllCookie();

        CookieSyncManager.getInstance().sync();

        // The clients are detached so no callback reaches this activity after it is gone, and the
        // view is destroyed to release what it holds.
        if (null != webView) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }

        // The superclass runs last, after the WebView is torn down.
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history and only leaves once there is no earlier page.
        // Other keys take their usual course.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // With no history left, onBackPressed runs and the event still falls through to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Bound to the toolbar back icon by the binding class.
     */
    public void onViewClicked() {
        finish();
    }
}
