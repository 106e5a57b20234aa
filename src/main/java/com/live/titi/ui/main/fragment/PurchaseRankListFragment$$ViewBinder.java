/*
 * Connects PurchaseRankListFragment's list and refresh layout by id; findRequiredView fails with
 * the quoted field name if either id is absent from the layout. unbind clears both fields, leaving
 * mSwipeLayout null for the fragment's later null checks.
 */
package com.live.titi.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.live.titi.R;

public class PurchaseRankListFragment$$ViewBinder<T extends PurchaseRankListFragment> implements ButterKnife.ViewBinder<T> {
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
