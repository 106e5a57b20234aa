/*
 * Connects WebPayActivity's four view fields to required views by id and clears them on unbind. It
 * attaches no click listeners; the activity sets the back button's listener itself in onCreate.
 * Each id must exist in fragment_mxpay, the layout that the activity inflates just before binding.
 */
package com.live.titi.ui.mine.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.live.titi.R;

public class WebPayActivity$$ViewBinder<T extends WebPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes bind fail, and the quoted text names the field in that failure.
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
    // Only the fields are nulled; the WebView itself is not stopped or released here.
    target.webView = null;
    target.toolbarBack = null;
    target.tvIcon = null;
    target.toolbarTitle = null;
  }
}
