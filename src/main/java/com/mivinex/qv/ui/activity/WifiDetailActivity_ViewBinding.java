/*
 * Wires WifiDetailActivity's annotated fields and click handler to the views of its layout and
 * undoes that wiring in unbind. The one-argument constructor searches under the window's decor
 * view. The two-argument one finds each required view by id, casts it to the field's type and
 * stores it on the target. The back icon and the connect button get listeners that forward to
 * onViewClicked, and their views are kept so unbind can detach those listeners.
 */
package com.mivinex.qv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.qv.R;

public class WifiDetailActivity_ViewBinding implements Unbinder {
  private WifiDetailActivity target;

  private View ivBackClickView;

  private View btnConnectWifiClickView;

  @UiThread
  public WifiDetailActivity_ViewBinding(WifiDetailActivity target) {
    // The content view must already be set, since every lookup below searches under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiDetailActivity_ViewBinding(final WifiDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type, so a layout mismatch fails here rather than as a later null.
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.tvWifiStrength = Utils.findRequiredViewAsType(source, R.id.tv_wifi_strength, "field 'tvWifiStrength'", TextView.class);
    target.tvWifiEncryptionType = Utils.findRequiredViewAsType(source, R.id.tv_wifi_encryption_type, "field 'tvWifiEncryptionType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // moved on, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect_wifi, "field 'btnConnectWifi' and method 'onViewClicked'");
    target.btnConnectWifi = Utils.castView(view, R.id.btn_connect_wifi, "field 'btnConnectWifi'", Button.class);
    btnConnectWifiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvWifiMbps = Utils.findRequiredViewAsType(source, R.id.tv_wifi_Mbps, "field 'tvWifiMbps'", TextView.class);
    target.tvWifiIp = Utils.findRequiredViewAsType(source, R.id.tv_wifi_ip, "field 'tvWifiIp'", TextView.class);
    target.tvWifiMac = Utils.findRequiredViewAsType(source, R.id.tv_wifi_mac, "field 'tvWifiMac'", TextView.class);
    target.layoutWifiHide = Utils.findRequiredViewAsType(source, R.id.layout_wifi_hide, "field 'layoutWifiHide'", LinearLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiDetailActivity target = this.target;
    // Because target is cleared just below, a second call to unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWifiName = null;
    target.tvWifiStrength = null;
    target.tvWifiEncryptionType = null;
    target.ivBack = null;
    target.btnConnectWifi = null;
    target.tvWifiMbps = null;
    target.tvWifiIp = null;
    target.tvWifiMac = null;
    target.layoutWifiHide = null;
    target.adContainer = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    btnConnectWifiClickView.setOnClickListener(null);
    btnConnectWifiClickView = null;
  }
}
