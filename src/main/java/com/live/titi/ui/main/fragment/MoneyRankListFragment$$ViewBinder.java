/*
 * Connects the RecyclerView and SwipeTopBottomLayout of the shared list layout to
 * MoneyRankListFragment's two fields, and throws if either id is missing or has the wrong type.
 * unbind nulls both fields after the view is destroyed.
 */
package com.live.titi.ui.main.fragment;

import android.view.View;

import com.live.titi.R;

public class MoneyRankListFragment$$ViewBinder<T extends com.live.titi.ui.main.fragment.MoneyRankListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.recyclerView, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.layout_refresh, "field 'mSwipeLayout'");
  }

  @Override public void unbind(T target) {
    target.rvContent = null;
    target.mSwipeLayout = null;
  }
}
