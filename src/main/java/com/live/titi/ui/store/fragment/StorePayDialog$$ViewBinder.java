/*
 * Connects StorePayDialog's content text and its two payment icons to their views. Each icon gets
 * a debounced click listener that calls onPayWx or onPayZfb respectively. unbind nulls all three
 * fields.
 */
package com.live.titi.ui.store.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class StorePayDialog$$ViewBinder<T extends com.live.titi.ui.store.fragment.StorePayDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // The WeChat and Alipay icons are both required ids; the debouncing listener keeps a rapid
    // double tap from pushing two order requests.
    view = finder.findRequiredView(source, R.id.iv_wx, "field 'ivWx' and method 'onPayWx'");
    target.ivWx = finder.castView(view, R.id.iv_wx, "field 'ivWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayWx();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_zfb, "field 'ivZfb' and method 'onPayZfb'");
    target.ivZfb = finder.castView(view, R.id.iv_zfb, "field 'ivZfb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayZfb();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind; a newly bound field must be cleared here as well.
    target.tvContent = null;
    target.ivWx = null;
    target.ivZfb = null;
  }
}
