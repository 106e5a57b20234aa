/*
 * Binds the gift list fragment's RecyclerView and SwipeTopBottomLayout by id, and clears both
 * fields on unbind so the fragment keeps no views once its view is gone.
 */
package com.live.titi.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.live.titi.R;

public class GiftReceiveFragment$$ViewBinder<T extends GiftReceiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent from the layout.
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
