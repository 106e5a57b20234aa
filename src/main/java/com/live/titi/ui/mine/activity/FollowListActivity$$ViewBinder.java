/*
 * Connects a FollowListActivity's toolbar, list and refresh-layout fields to the views with
 * matching ids, and nulls them on unbind. Each lookup is required, so a layout lacking any of
 * these ids fails during bind.
 */
package com.live.titi.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.live.titi.R;

public class FollowListActivity$$ViewBinder<T extends FollowListActivity> implements ButterKnife.ViewBinder<T> {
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
   * bind set no listeners, so clearing the three fields undoes it fully.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
    target.layoutRefresh = null;
  }
}
