/*
 * Opens WebActivity with a title and a flg extra, 1 for the privacy text and 2 for the user
 * agreement. It checks which text view shows, which page the WebView loads and which keys finish
 * the screen. The WebViewClient is called directly to see that a non-http scheme leaves through an
 * ACTION_VIEW intent while an http link loads in place. It also compares the yhxy.txt asset with
 * UserAgreementActivity and exercises static helpers of AD and Constants, putting AD.YMD back
 * afterwards because it is shared static state.
 */
package com.mivinex.qv;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mivinex.qv.ad.activity.UserAgreementActivity;
import com.mivinex.qv.ad.util.AD;
import com.mivinex.qv.ad.util.Constants;
import com.mivinex.qv.ui.activity.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The policy documents and the helpers of ad/util.
 */
@RunWith(RobolectricTestRunner.class)
public class PolicyTest {

    /**
     * The application context, used both for building intents and for opening assets.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void privacyPolicyShowsItsTextAndLoadsItsPage() {
        WebActivity web = startWeb("隐私政策", 1);
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.VISIBLE, web.findViewById(R.id.tv_yinsi).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.tv_yonghu).getVisibility());
        assertTrue(webShadow(web).getLastLoadedUrl().endsWith("/Jx3vIlZwq7yyGj9REez.html"));
        // A key other than back must not close the screen.
        web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(web.isFinishing());
        // The toolbar back button finishes the screen in the same way the back key does.
        web.findViewById(R.id.toolbar_onBack).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void userAgreementShowsItsTextAndLoadsItsPage() {
        WebActivity web = startWeb("用户协议", 2);
        assertEquals(View.VISIBLE, web.findViewById(R.id.tv_yonghu).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.tv_yinsi).getVisibility());
        assertTrue(webShadow(web).getLastLoadedUrl().endsWith("/0d1M0Uu04hMXR9IozXP.html"));
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(web.isFinishing());
    }

    @Test
    public void nonHttpLinkGoesToAnotherAppAndHttpLinkLoadsHere() {
        WebActivity web = startWeb("隐私政策", 1);
        WebView view = web.findViewById(R.id.webView);
        // Both kinds of link return true, meaning the client handles them itself: the tel link by
        // starting another app, the https link by loading it in this WebView.
        assertTrue(webShadow(web).getWebViewClient().shouldOverrideUrlLoading(view, "tel:10086"));
        Intent intent = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("tel:10086"), intent.getData());
        assertTrue(webShadow(web).getWebViewClient().shouldOverrideUrlLoading(view, "https://docs.example/next.html"));
        assertEquals("https://docs.example/next.html", webShadow(web).getLastLoadedUrl());
    }

    @Test
    public void userAgreementScreenShowsTheWholeAsset() throws Exception {
        UserAgreementActivity agreement = Screens.start(UserAgreementActivity.class, null);
        StringBuilder expected = new StringBuilder();
        try (InputStream in = context.getAssets().open("yhxy.txt")) {
            // Splits the UTF-8 asset on line breaks and puts a \n after every line. The expected
            // text therefore ends with a newline even when the file itself does not.
            for (String line : new String(readAll(in), "UTF-8").split("\n")) {
                expected.append(line).append("\n");
            }
        }
        assertEquals(expected.toString(), ((TextView) agreement.findViewById(R.id.tv_doc)).getText().toString());
    }

    @Test
    public void adHelpers() {
        // The VIDEO value starts at 1 until it is set to something else.
        assertEquals(1, AD.getShareValue(AD.VIDEO));
        AD.setShareValue(AD.VIDEO, 0);
        assertEquals(0, AD.getShareValue(AD.VIDEO));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), AD.getCurrentDate());

        String ymd = AD.YMD;
        // AD.YMD is a shared static field, so its value is saved here and restored in finally,
        // even if an assert fails.
        try {
            AD.YMD = "14/10/2021";
            // A past date turns the gold layout on, and a far future date turns it off. AD.isShow
            // follows the same result.
            assertTrue(AD.isShowGoldLayout());
            assertTrue(AD.isShow);
            AD.YMD = "01/01/2999";
            assertFalse(AD.isShowGoldLayout());
            assertFalse(AD.isShow);
        } finally {
            AD.YMD = ymd;
        }

        RuntimeEnvironment.setQualifiers("xhdpi");
        // xhdpi has a density of 2, so 75 px is 37.5 dp, which the helper returns as 38.
        assertEquals(38, AD.px2dip(RuntimeEnvironment.getApplication(), 75));

        // getID joins 14 ids with hyphens. The first, fifth and last positions are checked against
        // their constants.
        String[] ids = Constants.getID().split("-");
        assertEquals(14, ids.length);
        assertEquals(Constants.TencentAppId, ids[0]);
        assertEquals(Constants.Tencent_VIDEO_ID, ids[4]);
        assertEquals(Constants.JRTT_INFO_FLOW_LEFT_ID, ids[13]);
    }

    private WebActivity startWeb(String title, int flg) {
        return Screens.start(WebActivity.class, new Intent(context, WebActivity.class)
                .putExtra("title", title).putExtra("flg", flg));
    }

    private static ShadowWebView webShadow(WebActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.webView));
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads in 4096-byte chunks until read returns -1. Each chunk is copied only up to the
        // byte count n that read reported.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
