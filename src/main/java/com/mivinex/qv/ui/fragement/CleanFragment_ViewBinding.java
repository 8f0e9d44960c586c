/*
 * Connects CleanFragment to its inflated layout. The constructor looks up each view by id, casts
 * it and stores it in the fragment's field, and routes clicks on the main button to onViewClicked.
 * unbind reverses this once by nulling those fields and removing the listener. A second call to
 * unbind throws IllegalStateException.
 */
package com.mivinex.qv.ui.fragement;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.qv.R;
import com.mivinex.qv.view.CircularProgressView;

public class CleanFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Once it is null, the bindings count as cleared.
   */
  private CleanFragment target;

  /**
   * Kept here so unbind can remove the listener even though the fragment's button field is nulled
   * first.
   */
  private View btnCleanAllClickView;

  @UiThread
  public CleanFragment_ViewBinding(final CleanFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // missing from the layout or the view has another type. A mismatched layout therefore fails at
    // bind time, not on first use.
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressbar'", CircularProgressView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvHit = Utils.findRequiredViewAsType(source, R.id.tv_hit, "field 'mTvHit'", TextView.class);
    View view;
    // The button is looked up once and serves both the field and the click method, so the error
    // text names both.
    view = Utils.findRequiredView(source, R.id.btn_cleanAll, "field 'btnCleanAll' and method 'onViewClicked'");
    target.btnCleanAll = Utils.castView(view, R.id.btn_cleanAll, "field 'btnCleanAll'", Button.class);
    btnCleanAllClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvApkTitle = Utils.findRequiredViewAsType(source, R.id.tv_apk_title, "field 'tvApkTitle'", TextView.class);
    target.ivApk = Utils.findRequiredViewAsType(source, R.id.iv_apk, "field 'ivApk'", ImageView.class);
    target.tvApk = Utils.findRequiredViewAsType(source, R.id.tv_apk, "field 'tvApk'", TextView.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.tvAd = Utils.findRequiredViewAsType(source, R.id.tv_ad, "field 'tvAd'", TextView.class);
    target.tvCacheTitle = Utils.findRequiredViewAsType(source, R.id.tv_cache_title, "field 'tvCacheTitle'", TextView.class);
    target.ivCache = Utils.findRequiredViewAsType(source, R.id.iv_cache, "field 'ivCache'", ImageView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvUninstallTitle = Utils.findRequiredViewAsType(source, R.id.tv_uninstall_title, "field 'tvUninstallTitle'", TextView.class);
    target.ivUninstall = Utils.findRequiredViewAsType(source, R.id.iv_uninstall, "field 'ivUninstall'", ImageView.class);
    target.tvUninstall = Utils.findRequiredViewAsType(source, R.id.tv_uninstall, "field 'tvUninstall'", TextView.class);
    target.frameAd = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'frameAd'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CleanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressbar = null;
    target.mTvProgress = null;
    target.mTvHit = null;
    target.btnCleanAll = null;
    target.tvApkTitle = null;
    target.ivApk = null;
    target.tvApk = null;
    target.tvAdTitle = null;
    target.ivAd = null;
    target.tvAd = null;
    target.tvCacheTitle = null;
    target.ivCache = null;
    target.tvCache = null;
    target.tvUninstallTitle = null;
    target.ivUninstall = null;
    target.tvUninstall = null;
    target.frameAd = null;

    btnCleanAllClickView.setOnClickListener(null);
    btnCleanAllClickView = null;
  }
}
