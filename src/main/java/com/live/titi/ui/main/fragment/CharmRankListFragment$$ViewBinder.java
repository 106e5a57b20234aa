/*
 * Binds the recyclerView and layout_refresh views into the fragment's rvContent and mSwipeLayout
 * fields. findRequiredView fails the binding if either id is absent from the inflated layout.
 */
package com.live.titi.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.live.titi.R;

public class CharmRankListFragment$$ViewBinder<T extends com.live.titi.ui.main.fragment.CharmRankListFragment> implements ButterKnife.ViewBinder<T> {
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
    // Because unbind sets both fields to null, the fragment must check mSwipeLayout for null in
    // its later callbacks.
    target.rvContent = null;
    target.mSwipeLayout = null;
  }
}
