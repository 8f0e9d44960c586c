/*
 * Puts two scan results into the shadow WifiManager before MainActivity starts: a WPA2 network at
 * -45 and an open one at -75. It then drives the WiFi tab, WifiDetailActivity and NetSafeActivity
 * through clicks and system broadcasts. Network, supplicant and WiFi state broadcasts reach the
 * app's receiver, which updates Constant.isWifiConnection and posts EventBus events. The tests
 * read the outcome on screen or through the Recorder subscriber, and looper timers are advanced
 * with idleFor.
 */
package com.mivinex.qv;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivinex.qv.ui.activity.MainActivity;
import com.mivinex.qv.ui.activity.NetSafeActivity;
import com.mivinex.qv.ui.activity.WifiDetailActivity;
import com.mivinex.qv.ui.adapter.WifiListAdapter;
import com.mivinex.qv.ui.entity.WiFi;
import com.mivinex.qv.ui.eventBus.WiFiPwdError;
import com.mivinex.qv.ui.eventBus.WifiConnection;
import com.mivinex.qv.ui.eventBus.WifiDisabled;
import com.mivinex.qv.ui.eventBus.WifiDisconnection;
import com.mivinex.qv.ui.eventBus.WifiEnabled;
import com.mivinex.qv.util.Constant;
import com.mivinex.qv.util.WifiUtils;
import com.mivinex.qv.view.dialog.UploadStateDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.mivinex.qv.Screens.idle;
import static com.mivinex.qv.Screens.idleFor;
import static com.mivinex.qv.Screens.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The WiFi list, detail, connect and disconnect, the safety check and the receiver's events.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiTest {

    private Context context;
    private WifiManager wifiManager;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Scan results are set before the main screen starts, so the list's first load already
        // sees them.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                scanResult("HomeNet", "[WPA2-PSK-CCMP][ESS]", -45),
                scanResult("Cafe", "[ESS]", -75)));
        // Every test starts from the main screen, showing the WiFi tab.
        main = Screens.start(MainActivity.class, null);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void tabsShowTheirScreens() {
        // Tab 0 is the WiFi list, 1 the speed test and 2 the cleaner. isShown also checks that
        // every parent is visible.
        ViewGroup tabs = main.findViewById(R.id.layout_tabs);
        tabs.getChildAt(2).performClick();
        assertTrue(main.findViewById(R.id.btn_cleanAll).isShown());
        assertFalse(main.findViewById(R.id.rv_wifi).isShown());
        tabs.getChildAt(1).performClick();
        assertTrue(main.findViewById(R.id.btn_cesu).isShown());
        tabs.getChildAt(0).performClick();
        assertTrue(main.findViewById(R.id.rv_wifi).isShown());
        assertFalse(main.findViewById(R.id.btn_cesu).isShown());
    }

    @Test
    public void listShowsScannedNetworksAndTapOpensDetail() {
        // The list is measured and laid out first; otherwise the RecyclerView creates no rows.
        // Rows follow the scan order, so HomeNet comes first.
        RecyclerView list = laidOutList();
        assertEquals(2, list.getChildCount());
        assertEquals("HomeNet", ((TextView) list.getChildAt(0).findViewById(R.id.tv_wifi_name)).getText().toString());
        list.getChildAt(1).performClick();
        WifiDetailActivity detail = startNext(main, WifiDetailActivity.class);
        assertEquals("Cafe", text(detail, R.id.tv_wifi_name));
        // Cafe's capabilities hold no cipher, so it shows as having no password. Its level of -75
        // falls in the weak band.
        assertEquals("无密码", text(detail, R.id.tv_wifi_encryption_type));
        assertEquals("信号弱", text(detail, R.id.tv_wifi_strength));
        assertEquals("连接WIFI", text(detail, R.id.btn_connect_wifi));
    }

    @Test
    public void passwordConnectThenConnectedBroadcastShowsRows() throws Exception {
        WifiDetailActivity detail = openDetail(0);
        detail.findViewById(R.id.btn_connect_wifi).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_sure).performClick();
        // An empty password only shows a toast and keeps the dialog open.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_password)).setText("secret12");
        dialog.findViewById(R.id.btn_sure).performClick();
        assertFalse(dialog.isShowing());
        // The passphrase is stored wrapped in double quotes, the form WifiConfiguration uses for
        // text passphrases.
        assertEquals("\"secret12\"", wifiManager.getConfiguredNetworks().get(0).preSharedKey);
        // The progress dialog appears only after a second of looper time.
        idleFor(1000);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        // Fake connection details are set before the CONNECTED broadcast, so the detail rows can
        // show them.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.5"));
        shadowOf(info).setMacAddress("aa:bb:cc:dd:ee:ff");
        shadowOf(info).setLinkSpeed(72);
        shadowOf(wifiManager).setConnectionInfo(info);
        sendNetworkState(NetworkInfo.State.CONNECTED);
        assertFalse(progress.isShowing());
        assertTrue(Constant.isWifiConnection);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_wifi_hide).getVisibility());
        assertEquals("192.168.1.5", text(detail, R.id.tv_wifi_ip));
        assertEquals("aa:bb:cc:dd:ee:ff", text(detail, R.id.tv_wifi_mac));
        assertEquals("72Mbps", text(detail, R.id.tv_wifi_Mbps));
        assertEquals("断开连接", text(detail, R.id.btn_connect_wifi));
        // The same broadcast also updates the main screen's connected row.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_connected).getVisibility());

        idle();
        // With the network connected, the same button disconnects: the rows hide again and the
        // label goes back.
        detail.findViewById(R.id.btn_connect_wifi).performClick();
        assertEquals(View.GONE, detail.findViewById(R.id.layout_wifi_hide).getVisibility());
        assertEquals("连接WIFI", text(detail, R.id.btn_connect_wifi));
    }

    @Test
    public void resultOrLeavingWithinASecondOfAConnectLeavesNoProgressDialog() {
        WifiDetailActivity detail = openDetail(0);
        connectWithPassword(detail, "secret12");
        // A result that arrives within the second cancels the pending progress dialog.
        sendNetworkState(NetworkInfo.State.DISCONNECTED);
        idleFor(1000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UploadStateDialog);

        connectWithPassword(detail, "secret12");
        // Closing the screens within that second must not let the dialog appear afterwards.
        Screens.closeAll();
        idleFor(1000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UploadStateDialog);
    }

    @Test
    public void wrongPasswordShowsHintAndDropsTheNetwork() {
        WifiDetailActivity detail = openDetail(0);
        connectWithPassword(detail, "wrong");
        assertEquals(1, wifiManager.getConfiguredNetworks().size());
        // An authentication error shows the wrong-password hint and removes the configured
        // network, so the count goes from 1 to 0.
        context.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
        idle();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("连接失败，密码错误", ((TextView) hint.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(hint.isShowing());
        assertEquals(0, wifiManager.getConfiguredNetworks().size());
    }

    @Test
    public void openNetworkConnectsAtOnceAndWifiOffToasts() {
        WifiDetailActivity detail = openDetail(1);
        detail.findViewById(R.id.btn_connect_wifi).performClick();
        // An open network is added right away under its quoted SSID. The true second value of the
        // last enabled-network pair is also checked.
        assertEquals("\"Cafe\"", wifiManager.getConfiguredNetworks().get(0).SSID);
        assertTrue(shadowOf(wifiManager).getLastEnabledNetwork().second);
        // With WiFi switched off, the connect button only shows a toast.
        wifiManager.setWifiEnabled(false);
        idle();
        detail.findViewById(R.id.btn_connect_wifi).performClick();
        assertEquals("请开启WiFi开关", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void safetyCheckShowsEveryRowAfterItsDelays() {
        Intent intent = new Intent(context, NetSafeActivity.class)
                .putExtra("wifi", new WiFi("HomeNet", -65, 3, 144, 0x0501A8C0, "aa:bb:cc:dd:ee:ff", true));
        NetSafeActivity safe = Screens.start(NetSafeActivity.class, intent);
        assertEquals(View.GONE, safe.findViewById(R.id.layout_net_detail).getVisibility());
        // The details stay hidden at first. 30000 ms of looper time passes every step before the
        // MAC row appears.
        idleFor(30000);
        assertEquals(View.VISIBLE, safe.findViewById(R.id.layout_wifi_mac).getVisibility());
        assertEquals("HomeNet", text(safe, R.id.tv_wifi_name));
        assertEquals("信号一般", text(safe, R.id.tv_wifi_strength));
        assertEquals("WPA/WPA2", text(safe, R.id.tv_wifi_encryption_type));
        assertEquals("144Mbps", text(safe, R.id.tv_wifi_Mbps));
        assertEquals("192.168.1.5", text(safe, R.id.tv_wifi_ip));
        assertEquals("aa:bb:cc:dd:ee:ff", text(safe, R.id.tv_wifi_mac));
    }

    @Test
    public void signalBandsAndAdapterIcons() {
        String[] expected = {"信号差", "信号较弱", "信号弱", "信号一般", "信号较强", "信号强"};
        // Each level is paired by index with a label and with an icon for each network kind. There
        // are six labels but only four icon steps, so -81 and -71 share an icon, as do -61 and
        // -51.
        int[] levels = {-101, -81, -71, -61, -51, -50};
        int[] openIcons = {R.drawable.icon_wifi_no_pwd_1, R.drawable.icon_wifi_no_pwd_2, R.drawable.icon_wifi_no_pwd_2,
                R.drawable.icon_wifi_no_pwd_3, R.drawable.icon_wifi_no_pwd_3, R.drawable.icon_wifi_no_pwd_4};
        int[] pwdIcons = {R.drawable.icon_wifi_pwd_1, R.drawable.icon_wifi_pwd_2, R.drawable.icon_wifi_pwd_2,
                R.drawable.icon_wifi_pwd_3, R.drawable.icon_wifi_pwd_3, R.drawable.icon_wifi_pwd_4};
        ArrayList<WiFi> wifis = new ArrayList<>();
        for (int level : levels) {
            // Each level gets an open entry (type 1) at index 2i and a password entry (type 3) at
            // index 2i+1.
            wifis.add(new WiFi("open", level, 1, 0, 0, null, false));
            wifis.add(new WiFi("pwd", level, 3, 0, 0, null, false));
        }
        WifiListAdapter adapter = new WifiListAdapter(main, wifis);
        FrameLayout parent = new FrameLayout(main);
        for (int i = 0; i < levels.length; i++) {
            assertEquals(openIcons[i], icon(adapter, parent, 2 * i));
            assertEquals(pwdIcons[i], icon(adapter, parent, 2 * i + 1));
            // The strength label is read from a detail screen opened for the open entry at each
            // level.
            WifiDetailActivity detail = Screens.start(WifiDetailActivity.class,
                    new Intent(context, WifiDetailActivity.class).putExtra("wifi", wifis.get(2 * i)));
            assertEquals(expected[i], text(detail, R.id.tv_wifi_strength));
        }
    }

    @Test
    public void encryptionTextsAndIpText() {
        WifiUtils utils = WifiUtils.getInstance(context);
        assertEquals("无密码", utils.getEncrypt(1));
        assertEquals("WEP", utils.getEncrypt(2));
        assertEquals("WPA/WPA2", utils.getEncrypt(3));
        assertEquals("WPA/WPA2企业级", utils.getEncrypt(4));
        // Low byte first: 0x0101A8C0 gives 192.168.1.1. 0xFF00000A gives 0A=10, 0, 0 and FF=255,
        // so 10.0.0.255.
        assertEquals("192.168.1.1", utils.intToIp(0x0101A8C0));
        assertEquals("10.0.0.255", utils.intToIp(0xFF00000A));
    }

    @Test
    public void receiverTurnsBroadcastsIntoEvents() {
        Recorder recorder = new Recorder();
        // Registered on the shared default bus and always unregistered in finally, so no later
        // test receives these events.
        EventBus.getDefault().register(recorder);
        try {
            context.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
            sendNetworkState(NetworkInfo.State.CONNECTED);
            assertTrue(Constant.isWifiConnection);
            sendNetworkState(NetworkInfo.State.DISCONNECTED);
            assertFalse(Constant.isWifiConnection);
            // The error comes between two network broadcasts, so the recorded order shows that
            // each broadcast yields exactly one event, in the order sent.
            context.sendBroadcast(new Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING));
            sendNetworkState(NetworkInfo.State.CONNECTED);
            context.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
            idle();
            // Turning WiFi off also clears the connection flag that the CONNECTED broadcast just
            // before it had set.
            assertFalse(Constant.isWifiConnection);
            assertEquals(Arrays.asList(WifiEnabled.class, WifiConnection.class, WifiDisconnection.class,
                    WiFiPwdError.class, WifiConnection.class, WifiDisabled.class), recorder.events);
        } finally {
            EventBus.getDefault().unregister(recorder);
        }
    }

    public static class Recorder {
        final List<Class<?>> events = new ArrayList<>();

        @Subscribe
        public void on(WifiEnabled event) {
            events.add(event.getClass());
        }

        @Subscribe
        public void on(WifiDisabled event) {
            events.add(event.getClass());
        }

        @Subscribe
        public void on(WifiConnection event) {
            events.add(event.getClass());
        }

        @Subscribe
        public void on(WifiDisconnection event) {
            events.add(event.getClass());
        }

        @Subscribe
        public void on(WiFiPwdError event) {
            events.add(event.getClass());
        }
    }

    private static void connectWithPassword(WifiDetailActivity detail, String password) {
        detail.findViewById(R.id.btn_connect_wifi).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    private WifiDetailActivity openDetail(int position) {
        // The position is the row index in the laid-out list: 0 for HomeNet, 1 for Cafe.
        laidOutList().getChildAt(position).performClick();
        return startNext(main, WifiDetailActivity.class);
    }

    private RecyclerView laidOutList() {
        RecyclerView list = main.findViewById(R.id.rv_wifi);
        // measure with 0 specs leaves the size unspecified. The fixed 480 by 800 layout then makes
        // the list create its rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    private void sendNetworkState(NetworkInfo.State state) {
        // A WiFi-typed NetworkInfo in the given state. idle then runs anything the receiver posted
        // to the main looper.
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true, state);
        context.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info));
        idle();
    }

    @SuppressWarnings("unchecked")
    private static int icon(RecyclerView.Adapter adapter, FrameLayout parent, int position) {
        // Builds and binds a row outside any RecyclerView, using view type 0, so each position can
        // be checked on its own.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, position);
        ImageView strength = holder.itemView.findViewById(R.id.iv_wifi_strength);
        // Returns the resource id the strength drawable was loaded from, which can be compared
        // with R.drawable ids.
        return shadowOf(strength.getDrawable()).getCreatedFromResId();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ScanResult scanResult(String ssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = "00:11:22:33:44:" + (10 + level % 50);
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }
}
