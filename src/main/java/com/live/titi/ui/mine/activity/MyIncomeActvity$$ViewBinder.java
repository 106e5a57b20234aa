/*
 * Wires a MyIncomeActvity to its layout: the tv_money text view fills the tvCharm field, and the
 * back button and right toolbar title call onBack and goDetails through debouncing listeners.
 * unbind clears only tvCharm.
 */
package com.live.titi.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class MyIncomeActvity$$ViewBinder<T extends MyIncomeActvity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field named tvCharm is bound to the tv_money id; a missing id fails with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvCharm'");
    target.tvCharm = finder.castView(view, R.id.tv_money, "field 'tvCharm'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_right_title, "method 'goDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.goDetails();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvCharm = null;
  }
}
