/*
 * Shows three guide pages in a ViewPager and moves on one page each time a GuideEvent arrives on
 * the event bus. BaseActivity's onCreate runs initData before initWidget, so the bus registration
 * is in place before the pager is built, and onDestroy undoes it. Each page is a GuideFragment
 * told its position through the argument "type".
 */
package com.mivinex.qv.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.mivinex.qv.R;
import com.mivinex.qv.ui.base.BaseActivity;
import com.mivinex.qv.ui.event.GuideEvent;
import com.mivinex.qv.ui.fragement.GuideFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher entry: three GuideFragment pages; the last page's start button opens
 * LauncherActivity.
 */
public class GuideActivity extends BaseActivity {

    private static final int PAGE_COUNT = 3;

    private ViewPager vpGuide;

    @Override
    protected int getContentId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        vpGuide = findViewById(R.id.vp_guide);
        vpGuide.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                // Positions 0 to 2 go in as "type", so each page can tell which of the three it
                // is.
                args.putInt("type", position);
                GuideFragment fragment = new GuideFragment();
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return PAGE_COUNT;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverBus(GuideEvent event) {
        // Advances by one from the page now shown; it is handled on the main thread because it
        // changes the view.
        vpGuide.setCurrentItem(vpGuide.getCurrentItem() + 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData so the bus stops holding this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
