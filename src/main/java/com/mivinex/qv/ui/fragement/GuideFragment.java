/*
 * Shows one guide page and its start and next buttons, chosen by the "type" argument. Views are
 * bound in onCreateView, set up in initData and released in onDestroyView. A tap on start leaves
 * the guide for LauncherActivity. A tap on next posts a GuideEvent on the default EventBus for its
 * subscribers.
 */
package com.mivinex.qv.ui.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mivinex.qv.R;
import com.mivinex.qv.ad.activity.LauncherActivity;
import com.mivinex.qv.ui.base.BaseFragment;
import com.mivinex.qv.ui.event.GuideEvent;

import org.greenrobot.eventbus.EventBus;

public class GuideFragment extends BaseFragment {


    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.guide_bg)
    RelativeLayout guideBg;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // getArguments() must return a Bundle, or this line throws NullPointerException, and a
        // missing "type" key reads as 0. Types 0 and 1 hide both buttons, 2 shows only start, and
        // any other value keeps the layout's own visibility.
        int CurrentType = getArguments().getInt("type");
        switch (CurrentType) {
            case 0:
                ivNext.setVisibility(View.GONE);
                ivStart.setVisibility(View.GONE);
                break;
            case 1:
                ivStart.setVisibility(View.GONE);
                ivNext.setVisibility(View.GONE);
                break;
            case 2:
                ivStart.setVisibility(View.VISIBLE);
                ivNext.setVisibility(View.GONE);
                break;
        }

    }


    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

    }


    /**
     * ButterKnife sends clicks from both ids here, and the switch tells them apart by id.
     */
    @OnClick({R.id.iv_next, R.id.iv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_start:
                Intent intent = new Intent(getContext(), LauncherActivity.class);
                startActivity(intent);
                // Finishing the host activity means Back from LauncherActivity does not return to
                // the guide.
                getActivity().finish();
                break;
            case R.id.iv_next:
                EventBus.getDefault().post(new GuideEvent());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick method to the view from BaseFragment, and
        // keeps the Unbinder for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_guide;
    }

}
