/*
 * Binds MsgFragment's pager and tab strip from the inflated layout. bind looks up each id as a
 * required view and casts it into the target field, and unbind nulls both fields so the fragment
 * no longer holds those views.
 */
package com.live.titi.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.live.titi.R;

public class MsgFragment$$ViewBinder<T extends MsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
    target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabStrip'");
    target.tabStrip = finder.castView(view, R.id.tabs, "field 'tabStrip'");
  }

  @Override
  public void unbind(T target) {
    target.vpContent = null;
    target.tabStrip = null;
  }
}
