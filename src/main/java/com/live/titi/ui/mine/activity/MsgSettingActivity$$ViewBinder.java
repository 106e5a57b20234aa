/*
 * Wires a MsgSettingActivity to its views: bind fills the notify toggle field and sends
 * back-button clicks to onBack, and unbind clears only that field, leaving the listener in place.
 */
package com.live.titi.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class MsgSettingActivity$$ViewBinder<T extends MsgSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted name in its message if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.toggle_accept_notify, "field 'toggleAcceptNotify'");
    target.toggleAcceptNotify = finder.castView(view, R.id.toggle_accept_notify, "field 'toggleAcceptNotify'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toggleAcceptNotify = null;
  }
}
