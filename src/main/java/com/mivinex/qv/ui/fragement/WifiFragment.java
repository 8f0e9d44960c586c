/*
 * Lists the networks from WifiUtils' scan and shows the connected one in a separate header. Every
 * refresh replaces wifiList with a new scan, hands it to the adapter and picks the connected entry
 * again. Refresh runs once when the view is built and again on each of the four WiFi events that
 * WifiBroadcastReceiver posts. Taps pass the chosen WiFi as the extra "wifi" to the detail or
 * safety screen.
 */
package com.mivinex.qv.ui.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivinex.qv.R;
import com.mivinex.qv.ui.activity.NetSafeActivity;
import com.mivinex.qv.ui.activity.WifiDetailActivity;
import com.mivinex.qv.ui.adapter.WifiListAdapter;
import com.mivinex.qv.ui.base.BaseFragment;
import com.mivinex.qv.ui.entity.WiFi;
import com.mivinex.qv.ui.eventBus.WifiConnection;
import com.mivinex.qv.ui.eventBus.WifiDisabled;
import com.mivinex.qv.ui.eventBus.WifiDisconnection;
import com.mivinex.qv.ui.eventBus.WifiEnabled;
import com.mivinex.qv.util.WifiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The scanned networks. A tap opens the network's detail; the connected network's button opens
 * the safety check. The list is scanned again on every WiFi event.
 */
public class WifiFragment extends BaseFragment {

    private View layoutConnected;
    private TextView tvConnectedName;
    private WifiListAdapter adapter;
    /**
     * Each refresh replaces this list rather than changing it in place; the adapter gets the new
     * list through setWiFiList.
     */
    private ArrayList<WiFi> wifiList = new ArrayList<>();
    private WiFi connectedWifi;

    @Override
    protected int getContentId() {
        return R.layout.fragment_wifi;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        View view = getView();
        layoutConnected = view.findViewById(R.id.layout_connected);
        tvConnectedName = view.findViewById(R.id.tv_connected_name);
        RecyclerView rvWifi = view.findViewById(R.id.rv_wifi);
        rvWifi.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new WifiListAdapter(getContext(), wifiList);
        // The lambda reads the field at tap time, so the position indexes the same list the
        // adapter was last given.
        adapter.setOnItemClickListener(pos -> open(WifiDetailActivity.class, wifiList.get(pos)));
        rvWifi.setAdapter(adapter);
        // connectedWifi is whatever the last refresh found, and null when nothing is connected.
        view.findViewById(R.id.btn_net_safe).setOnClickListener(v -> open(NetSafeActivity.class, connectedWifi));
        refresh();
    }

    private void open(Class<?> activity, WiFi wifi) {
        Intent intent = new Intent(getContext(), activity);
        intent.putExtra("wifi", wifi);
        startActivity(intent);
    }

    private void refresh() {
        wifiList = WifiUtils.getInstance(getContext()).getWifiList();
        adapter.setWiFiList(wifiList);
        adapter.notifyDataSetChanged();
        connectedWifi = null;
        // When several scan entries are marked connected, as when one network name has more than
        // one access point, the last one wins.
        for (WiFi wifi : wifiList) {
            if (wifi.isConnection()) {
                connectedWifi = wifi;
            }
        }
        // Without a connected network the header is hidden and its name is cleared.
        layoutConnected.setVisibility(connectedWifi == null ? View.GONE : View.VISIBLE);
        tvConnectedName.setText(connectedWifi == null ? "" : connectedWifi.getWifiName());
    }

    /**
     * Main thread mode, because refresh touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(WifiEnabled wifiEnabled) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(WifiDisabled wifiDisabled) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(WifiConnection wifiConnection) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(WifiDisconnection wifiDisconnection) {
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
