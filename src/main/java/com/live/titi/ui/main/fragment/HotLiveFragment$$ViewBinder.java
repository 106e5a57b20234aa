/*
 * Looks up the recycler view and the swipe layout by id in the inflated view, casts them and
 * stores them in HotLiveFragment's package-visible fields. A missing view fails with the field
 * name in the message.
 */
package com.live.titi.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.widget.recyclerview.ObservableRecyclerView;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

public class HotLiveFragment$$ViewBinder<T extends HotLiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'rvContent'");
    target.rvContent = (ObservableRecyclerView) finder.castView(view, R.id.recyclerView, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mSwipeLayout'");
    target.mSwipeLayout = (SwipeTopBottomLayout) finder.castView(view, R.id.layout_refresh, "field 'mSwipeLayout'");
  }

  /**
   * Nulling the fields here is why the fragment's lifecycle callbacks null-check mSwipeLayout
   * before touching it.
   */
  @Override
  public void unbind(T target) {
    target.rvContent = null;
    target.mSwipeLayout = null;
  }
}
