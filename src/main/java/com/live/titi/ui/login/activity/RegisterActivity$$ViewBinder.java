/*
 * Binds RegisterActivity's ten view fields and attaches debounced click listeners for the code,
 * register, protocol and back views. Each field view is looked up with findRequiredView and cast
 * to the field's declared type by castView. Fields and listeners share one lookup where a view is
 * both, and unbind nulls all ten fields again.
 */
package com.live.titi.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;
import com.live.titi.widget.ToolbarControl;

public class RegisterActivity$$ViewBinder<T extends com.live.titi.ui.login.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // btn_code is cast to the field's TextView type, so the layout view must be a TextView or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.btn_code, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = finder.castView(view, R.id.btn_code, "field 'btnGetCode'");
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
    // Register clicks go to the no-argument register method, which reads every input itself.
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
    // The toolbar is stored as the project's ToolbarControl type, so the layout must use that
    // widget class.
    view = finder.findRequiredView(source, R.id.about_me_toolbar, "field 'aboutMeToolbar'");
    target.aboutMeToolbar = finder.castView(view, R.id.about_me_toolbar, "field 'aboutMeToolbar'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.ib_protocol, "field 'ibProtocol'");
    target.ibProtocol = finder.castView(view, R.id.ib_protocol, "field 'ibProtocol'");
    // Unlike the other handlers, goProtocol receives the clicked view.
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'goProtocol'");
    target.tvProtocol = finder.castView(view, R.id.tv_protocol, "field 'tvProtocol'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goProtocol(p0);
      }
    });
    // The back view is bound only for its click, so it has no field to clear in unbind.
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
    // Clears the same ten fields set in bind, so the activity holds no view references afterwards.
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
  }
}
