/*
 * Connects a ResetPasswordActivity instance to its inflated layout. bind looks up each view by
 * resource id, casts it into the matching field of the target, and attaches click listeners that
 * call the target's handler methods. unbind clears those fields afterwards. bind must run after
 * the layout is set, because findRequiredView fails on an id missing from source. The description
 * string passed with each id names the field or method in that failure message.
 */
package com.live.titi.ui.login.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_code, "field 'btnGetCode'");
    // DebouncingOnClickListener filters repeated rapid clicks, so a double tap on the code button
    // does not start two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.ll_code, "field 'llCode'");
    target.llCode = finder.castView(view, R.id.ll_code, "field 'llCode'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'register'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_protocol, "field 'llProtocol'");
    target.llProtocol = finder.castView(view, R.id.ll_protocol, "field 'llProtocol'");
    view = finder.findRequiredView(source, R.id.about_me_toolbar, "field 'aboutMeToolbar'");
    target.aboutMeToolbar = finder.castView(view, R.id.about_me_toolbar, "field 'aboutMeToolbar'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.ib_protocol, "field 'ibProtocol'");
    target.ibProtocol = finder.castView(view, R.id.ib_protocol, "field 'ibProtocol'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'goProtocol'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    // The clicked view is forwarded because goProtocol takes it as a parameter, while the other
    // handlers take none.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProtocol(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = finder.castView(view, R.id.et_username, "field 'etUsername'");
    // The back button is looked up only to attach its listener; it has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'goLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goLogin();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are reset; the click listeners set in bind stay on the views.
    target.btnGetCode = null;
    target.etPhone = null;
    target.etCode = null;
    target.llCode = null;
    target.btnRegister = null;
    target.llProtocol = null;
    target.aboutMeToolbar = null;
    target.etPassword = null;
    target.ibProtocol = null;
    target.tvProtocol = null;
    target.etUsername = null;
  }
}
