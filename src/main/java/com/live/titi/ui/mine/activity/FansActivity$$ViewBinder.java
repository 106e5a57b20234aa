/*
 * Connects a FansActivity's toolbar, list and refresh-layout fields to the views with matching
 * resource ids in the source. findRequiredView makes each lookup mandatory, so a layout missing
 * any of the three ids fails at bind time rather than leaving a null field.
 */
package com.live.titi.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.live.titi.R;

public class FansActivity$$ViewBinder<T extends FansActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
  }

  /**
   * Only the three fields are nulled, because bind attached no listeners that would need undoing.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.layoutRefresh = null;
  }
}
