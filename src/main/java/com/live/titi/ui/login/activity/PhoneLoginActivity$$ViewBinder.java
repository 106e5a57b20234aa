/*
 * Binds PhoneLoginActivity's phone field, password field and login button, and sends debounced
 * clicks on the login, back, register and reset-password views to the matching no-argument target
 * methods. bind assigns the fields directly on the target, so they cannot be private. unbind nulls
 * the same three fields, which drops the activity's references to the views.
 */
package com.live.titi.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class PhoneLoginActivity$$ViewBinder<T extends com.live.titi.ui.login.activity.PhoneLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    // A single lookup serves both the btnLogin field and the login listener, so both refer to the
    // same view.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    // Views bound only for clicks are not stored on the target, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'goLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_register, "method 'goRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_resetpsd, "method 'goResetPSD'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goResetPSD();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etPhone = null;
    target.btnLogin = null;
    target.etPassword = null;
  }
}
