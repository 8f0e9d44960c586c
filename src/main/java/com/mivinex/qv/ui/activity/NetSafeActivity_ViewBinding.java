/*
 * Connects NetSafeActivity's view fields to the views in its layout by resource id, and routes
 * clicks on the back icon to onViewClicked. The constructor does every lookup at once, each
 * through a required-view helper that fails, naming the field in the message, if the id is not
 * found. unbind reverses the work: it nulls every field and removes the click listener. It can run
 * only once per instance.
 */
package com.mivinex.qv.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.qv.R;

public class NetSafeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that marks the bindings as cleared.
   */
  private NetSafeActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View ivBackClickView;

  public NetSafeActivity_ViewBinding(NetSafeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NetSafeActivity_ViewBinding(final NetSafeActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first because the same view serves both as the ivBack field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // The debouncing listener drops rapid repeat clicks, so finish is not triggered twice in a
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // The remaining views are plain typed lookups with no listeners.
    target.ivOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'ivOnline'", ImageView.class);
    target.ivSafe = Utils.findRequiredViewAsType(source, R.id.iv_safe, "field 'ivSafe'", ImageView.class);
    target.tvNetDetail = Utils.findRequiredViewAsType(source, R.id.tv_net_detail, "field 'tvNetDetail'", TextView.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_wifi_name, "field 'tvWifiName'", TextView.class);
    target.layoutWifiName = Utils.findRequiredViewAsType(source, R.id.layout_wifi_name, "field 'layoutWifiName'", RelativeLayout.class);
    target.tvWifiStrength = Utils.findRequiredViewAsType(source, R.id.tv_wifi_strength, "field 'tvWifiStrength'", TextView.class);
    target.layoutWifiStrength = Utils.findRequiredViewAsType(source, R.id.layout_wifi_strength, "field 'layoutWifiStrength'", RelativeLayout.class);
    target.tvWifiEncryptionType = Utils.findRequiredViewAsType(source, R.id.tv_wifi_encryption_type, "field 'tvWifiEncryptionType'", TextView.class);
    target.layoutWifiEncryptionType = Utils.findRequiredViewAsType(source, R.id.layout_wifi_encryption_type, "field 'layoutWifiEncryptionType'", RelativeLayout.class);
    target.tvWifiMbps = Utils.findRequiredViewAsType(source, R.id.tv_wifi_Mbps, "field 'tvWifiMbps'", TextView.class);
    target.layoutWifiMbps = Utils.findRequiredViewAsType(source, R.id.layout_wifi_Mbps, "field 'layoutWifiMbps'", RelativeLayout.class);
    target.tvWifiIp = Utils.findRequiredViewAsType(source, R.id.tv_wifi_ip, "field 'tvWifiIp'", TextView.class);
    target.layoutWifiIp = Utils.findRequiredViewAsType(source, R.id.layout_wifi_ip, "field 'layoutWifiIp'", RelativeLayout.class);
    target.tvWifiMac = Utils.findRequiredViewAsType(source, R.id.tv_wifi_mac, "field 'tvWifiMac'", TextView.class);
    target.layoutWifiMac = Utils.findRequiredViewAsType(source, R.id.layout_wifi_mac, "field 'layoutWifiMac'", RelativeLayout.class);
    target.layoutNetDetail = Utils.findRequiredViewAsType(source, R.id.layout_net_detail, "field 'layoutNetDetail'", LinearLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'adContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    NetSafeActivity target = this.target;
    // A second call fails fast instead of clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are nulled, so the instance reads as unbound from
    // here on.
    this.target = null;

    target.ivBack = null;
    target.ivOnline = null;
    target.ivSafe = null;
    target.tvNetDetail = null;
    target.tvWifiName = null;
    target.layoutWifiName = null;
    target.tvWifiStrength = null;
    target.layoutWifiStrength = null;
    target.tvWifiEncryptionType = null;
    target.layoutWifiEncryptionType = null;
    target.tvWifiMbps = null;
    target.layoutWifiMbps = null;
    target.tvWifiIp = null;
    target.layoutWifiIp = null;
    target.tvWifiMac = null;
    target.layoutWifiMac = null;
    target.layoutNetDetail = null;
    target.adContainer = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
