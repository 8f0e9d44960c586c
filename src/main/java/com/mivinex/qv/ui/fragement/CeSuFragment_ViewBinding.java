/*
 * Connects CeSuFragment to its layout. The constructor looks up each required view by id, casts
 * it, stores it in the fragment's fields and wires btn_cesu to onViewClicked. unbind reverses this
 * once, nulling each field and removing the click listener.
 */
package com.mivinex.qv.ui.fragement;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.qv.R;
import com.mivinex.qv.view.PanelView;

public class CeSuFragment_ViewBinding implements Unbinder {
  private CeSuFragment target;

  private View btnCesuClickView;

  /**
   * source must contain every listed id with the right view type, or the Utils lookups throw.
   */
  public CeSuFragment_ViewBinding(final CeSuFragment target, View source) {
    this.target = target;

    View view;
    target.tvDelay = Utils.findRequiredViewAsType(source, R.id.tv_delay, "field 'tvDelay'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.semicircleView = Utils.findRequiredViewAsType(source, R.id.semicircleView, "field 'semicircleView'", PanelView.class);
    target.ivZhizhen = Utils.findRequiredViewAsType(source, R.id.iv_zhizhen, "field 'ivZhizhen'", ImageView.class);
    // The button is kept in btnCesuClickView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_cesu, "field 'btnCesu' and method 'onViewClicked'");
    target.btnCesu = Utils.castView(view, R.id.btn_cesu, "field 'btnCesu'", Button.class);
    btnCesuClickView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one already handled, then
    // forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'bannerContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CeSuFragment target = this.target;
    // Clearing target first makes a second unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDelay = null;
    target.tvUpload = null;
    target.tvDownload = null;
    target.semicircleView = null;
    target.ivZhizhen = null;
    target.btnCesu = null;
    target.ivLoading = null;
    target.ivUpload = null;
    target.ivDownload = null;
    target.bannerContainer = null;

    // Detaching the listener stops later clicks from calling into the unbound fragment.
    btnCesuClickView.setOnClickListener(null);
    btnCesuClickView = null;
  }
}
