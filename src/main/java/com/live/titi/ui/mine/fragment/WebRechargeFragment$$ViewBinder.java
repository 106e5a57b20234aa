/*
 * Sets a click listener on the web recharge view that calls goWebRecharge, with debouncing of
 * rapid repeat clicks. unbind does nothing, because the fragment keeps no bound view fields.
 */
package com.live.titi.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class WebRechargeFragment$$ViewBinder<T extends WebRechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_recharge_web, "method 'goWebRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goWebRecharge();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
