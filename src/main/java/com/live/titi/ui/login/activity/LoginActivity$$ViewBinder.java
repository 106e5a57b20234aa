/*
 * Wires three views of the login layout to LoginActivity handlers: the phone-login, protocol and
 * WeChat views each get a debouncing click listener that passes the clicked view to the matching
 * target method. findRequiredView fails if an id is absent from the source, so bind must run after
 * the layout is set.
 */
package com.live.titi.ui.login.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class LoginActivity$$ViewBinder<T extends com.live.titi.ui.login.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phoneLogin, "method 'phoneLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneLogin(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_protocol, "method 'goProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProtocol(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weixin, "method 'thirdPartLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.thirdPartLogin(p0);
      }
    });
  }

  /**
   * This binder stores no view fields on the target, so there is nothing to null here; the
   * listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
  }
}
