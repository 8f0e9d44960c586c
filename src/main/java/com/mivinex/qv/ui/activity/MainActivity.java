/*
 * Hosts three fragments in one container and switches among them by showing one and hiding the
 * others, with tab i of layout_tabs selecting fragment i. All fragments are added once in
 * initWidget and stay added; selectTab only changes visibility and tab text colors. The receiver
 * registered in initData produces the WiFi bus events that the list listens for, and onDestroy
 * unregisters it.
 */
package com.mivinex.qv.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivinex.qv.R;
import com.mivinex.qv.ui.base.BaseActivity;
import com.mivinex.qv.ui.fragement.CeSuFragment;
import com.mivinex.qv.ui.fragement.CleanFragment;
import com.mivinex.qv.ui.fragement.WifiFragment;
import com.mivinex.qv.ui.receiver.WifiBroadcastReceiver;

/**
 * The main screen: the WiFi list, the speed test and the cleaner as three tabs. The WiFi
 * broadcast receiver is registered while it lives.
 */
public class MainActivity extends BaseActivity {

    private final Fragment[] fragments = {new WifiFragment(), new CeSuFragment(), new CleanFragment()};
    private final WifiBroadcastReceiver wifiReceiver = new WifiBroadcastReceiver();
    private ViewGroup layoutTabs;

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        registerReceiver(wifiReceiver, WifiBroadcastReceiver.createFilter());
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        layoutTabs = findViewById(R.id.layout_tabs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Index i ties the i-th child of layout_tabs to fragments[i], so the layout needs at least
        // as many tab views as fragments, each a TextView because selectTab casts it.
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(R.id.fl_content, fragments[i]);
            final int index = i;
            layoutTabs.getChildAt(i).setOnClickListener(v -> selectTab(index));
        }
        // Committed synchronously so the fragments are added before selectTab(0) shows and hides
        // them.
        transaction.commitNow();
        selectTab(0);
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // The chosen tab gets the checked color and the rest gray; for example, selectTab(1)
            // shows CeSuFragment and hides the other two.
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
            ((TextView) layoutTabs.getChildAt(i)).setTextColor(getResources().getColor(
                    i == index ? R.color.menu_navi_check : R.color.gray));
        }
        transaction.commitNow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiReceiver);
    }
}
