/*
 * Connects NearbyFragment's grid list and refresh layout to their views by id. If an id is
 * missing, findRequiredView fails with the quoted field name in its message. unbind nulls both
 * fields, which is why the fragment checks mSwipeLayout for null in its later callbacks.
 */
package com.live.titi.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.live.titi.R;

public class NearbyFragment$$ViewBinder<T extends NearbyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.recyclerView, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.layout_refresh, "field 'mSwipeLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rvContent = null;
    target.mSwipeLayout = null;
  }
}
