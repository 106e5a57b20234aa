/*
 * Fills an MxPayActivity's four view fields from its layout on bind and nulls all four on unbind;
 * no click handling is set here, since the activity adds its own back listener.
 */
package com.live.titi.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.live.titi.R;

public class MxPayActivity$$ViewBinder<T extends MxPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the id is absent from the layout, so all
    // four must be present.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack'");
    target.toolbarBack = finder.castView(view, R.id.toolbar_back, "field 'toolbarBack'");
    view = finder.findRequiredView(source, R.id.tv_icon, "field 'tvIcon'");
    target.tvIcon = finder.castView(view, R.id.tv_icon, "field 'tvIcon'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.toolbarBack = null;
    target.tvIcon = null;
    target.toolbarTitle = null;
  }
}
