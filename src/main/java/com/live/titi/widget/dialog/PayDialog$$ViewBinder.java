/*
 * Connects PayDialog's layout to the dialog. It looks up five views by id, stores four of them in
 * the dialog's fields and attaches five click handlers that call the dialog's payment methods.
 * Each lookup is required, so bind must run after the layout is set, or ButterKnife throws. unbind
 * clears only the stored fields.
 */
package com.live.titi.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class PayDialog$$ViewBinder<T extends PayDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text in each lookup goes into the error message when the id is absent or the view
   * has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onPayWx'");
    target.ivWx = finder.castView(view, R.id.iv_wx, "field 'ivWx'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not push two recharge
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPayWx();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zfb, "field 'ivZfb' and method 'onPayZfb'");
    target.ivZfb = finder.castView(view, R.id.iv_zfb, "field 'ivZfb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPayZfb();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zfb_mx, "field 'ivZfbMx' and method 'onPayZfbMx'");
    target.ivZfbMx = finder.castView(view, R.id.iv_zfb_mx, "field 'ivZfbMx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPayZfbMx();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_vx_mx, "field 'ivVxMx' and method 'onPayWxMx'");
    target.ivVxMx = finder.castView(view, R.id.iv_vx_mx, "field 'ivVxMx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPayWxMx();
      }
    });
    // iv_zfb1 has no field in the dialog, so only its click handler is bound here and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_zfb1, "method 'onPayZfb1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPayZfb1();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvContent = null;
    target.ivWx = null;
    target.ivZfb = null;
    target.ivZfbMx = null;
    target.ivVxMx = null;
  }
}
