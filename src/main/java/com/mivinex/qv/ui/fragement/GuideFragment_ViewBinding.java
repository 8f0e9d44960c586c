/*
 * Looks up GuideFragment's next button, start button and background in the given root view, stores
 * them in the fragment's fields and sends clicks on both buttons to onViewClicked. unbind reverses
 * this once: it clears the fields, removes the listeners and forgets the fragment.
 */
package com.mivinex.qv.ui.fragement;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivinex.qv.R;

/**
 * Binds GuideFragment's views and routes clicks on the next and start buttons to onViewClicked.
 */
public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  private View ivNextClickView;

  private View ivStartClickView;

  /**
   * findRequiredView throws when an id is missing from the layout, so a layout without any of
   * these views fails here.
   */
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextClickView = view;
    // Both buttons call the same onViewClicked, so the fragment must tell them apart by the
    // clicked view; the debouncing listener drops a quick repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = Utils.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    ivStartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.guideBg = Utils.findRequiredViewAsType(source, R.id.guide_bg, "field 'guideBg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GuideFragment target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNext = null;
    target.ivStart = null;
    target.guideBg = null;

    ivNextClickView.setOnClickListener(null);
    ivNextClickView = null;
    ivStartClickView.setOnClickListener(null);
    ivStartClickView = null;
  }
}
