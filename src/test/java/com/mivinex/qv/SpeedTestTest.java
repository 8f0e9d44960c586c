/*
 * Drives the speed test tab of MainActivity. Constant.delayUrl points either at a local HttpServer
 * or at a closed port, and the test sets the static Constant.isWifiConnection flag that the tab
 * checks before it starts. The delay request runs on its own thread, so waitForDelay sleeps in
 * real time while idling the looper. The upload and download phases run on looper timers and are
 * passed with a single long idleFor. It also checks the size-text and random helpers of Tool.
 */
package com.mivinex.qv;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivinex.qv.ui.activity.MainActivity;
import com.mivinex.qv.util.Constant;
import com.mivinex.qv.util.Tool;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;

import static com.mivinex.qv.Screens.idle;
import static com.mivinex.qv.Screens.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The speed test tab, against a server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // The flag is static and outlives each test, so it is reset before the screen starts. The
        // no-WiFi case depends on it being false.
        Constant.isWifiConnection = false;
        main = Screens.start(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.layout_tabs)).getChildAt(1).performClick();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void wholeRunShowsDelayUploadAndDownload() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        // Port 0 picks a free port. Each request is counted and answered with 204 and no body,
        // since a length of -1 means no content.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            Constant.delayUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            Constant.isWifiConnection = true;
            clickStart();
            Dialog ask = ShadowDialog.getLatestDialog();
            // Cancelling the prompt must leave the tab idle, with its start label.
            ask.findViewById(R.id.btn_cancel).performClick();
            assertEquals("开始测速", text(R.id.btn_cesu));
            // Runs the posted main-looper work, such as click re-enabling, so the second click is
            // accepted.
            idle();
            clickStart();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
            assertEquals("正在测速中", text(R.id.btn_cesu));
            waitForDelay();
            // Exactly one request is made, and it is for the delay.
            assertEquals(1, requests.get());
            assertTrue(text(R.id.tv_delay).matches("\\d+ms"));

            Dialog last = ShadowDialog.getLatestDialog();
            clickStart();
            // A click while the test is running opens no new dialog: the latest dialog stays the
            // same object.
            assertSame(last, ShadowDialog.getLatestDialog());
            // 34000 ms of looper time covers the remaining phases. After that, both rates show as
            // a number, an optional K, M or G, and B/s.
            idleFor(1000 + 13000 + 2000 + 2000 + 13000 + 2000 + 1000);
            assertTrue(text(R.id.tv_upload).matches("[\\d.]+[KMG]?B/s"));
            assertTrue(text(R.id.tv_download).matches("[\\d.]+[KMG]?B/s"));
            assertEquals(View.VISIBLE, main.findViewById(R.id.tv_download).getVisibility());
            assertEquals("开始测速", text(R.id.btn_cesu));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noWifiOnlyToasts() {
        clickStart();
        assertEquals("请连接一个WIFI", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("开始测速", text(R.id.btn_cesu));
    }

    @Test
    public void failedRequestStillPostsTheDelay() throws Exception {
        int port;
        // The socket is opened and closed again at once, which yields a port where nothing
        // listens. The request then fails, yet the delay text must still appear.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        Constant.delayUrl = "http://127.0.0.1:" + port + "/";
        Constant.isWifiConnection = true;
        clickStart();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        waitForDelay();
        assertTrue(text(R.id.tv_delay).matches("\\d+ms"));
        // The same 34000 ms as the full run brings the tab back to its start label after the
        // failure.
        idleFor(34000);
        assertEquals("开始测速", text(R.id.btn_cesu));
    }

    @Test
    public void sizeTextUnits() {
        // Below 1024 the value stays in plain bytes. 1536 / 1024 = 1.5 gives 1.50KB. GB is the
        // largest unit, so 2048 GB stays in GB.
        assertEquals("512B", Tool.bytes2kb(512));
        assertEquals("1.50KB", Tool.bytes2kb(1536));
        assertEquals("5.00MB", Tool.bytes2kb(5L * 1024 * 1024));
        assertEquals("3.00GB", Tool.bytes2kb(3L * 1024 * 1024 * 1024));
        assertEquals("2048.00GB", Tool.bytes2kb(2048L * 1024 * 1024 * 1024));
    }

    @Test
    public void randomNumbersStayInsideBothBounds() {
        boolean sawMin = false;
        boolean sawMax = false;
        for (int i = 0; i < 1000; i++) {
            // Both bounds are inclusive. Over 1000 draws from three values, both ends are expected
            // to appear.
            int n = Tool.createRandomNum(2, 4);
            assertTrue(n >= 2 && n <= 4);
            sawMin |= n == 2;
            sawMax |= n == 4;
        }
        assertTrue(sawMin && sawMax);
        assertEquals(2, Tool.createRandomNum(2, 2));
        long bytes = Tool.getRandomBytes();
        // The random size must be positive and no larger than Constant.totalBytes.
        assertTrue(bytes > 0 && bytes <= Constant.totalBytes);
    }

    private void clickStart() {
        main.findViewById(R.id.btn_cesu).performClick();
        idle();
    }

    /**
     * Waits for the request thread's DelayEvent to reach the main thread.
     */
    private void waitForDelay() throws InterruptedException {
        // Up to 100 rounds of 100 ms real sleep, about 10 s in total, each followed by running
        // whatever the request thread has posted.
        for (int i = 0; i < 100 && main.findViewById(R.id.tv_delay).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_delay).getVisibility());
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
