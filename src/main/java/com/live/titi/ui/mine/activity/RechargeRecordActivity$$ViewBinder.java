/*
 * Binds RechargeRecordActivity's list and refresh layout to their views and routes a debounced
 * toolbar-back click to goBack. unbind clears both fields.
 */
package com.live.titi.ui.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

public class RechargeRecordActivity$$ViewBinder<T extends RechargeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field and id names differ here: rvContent comes from R.id.recyclerView and mSwipeLayout from
    // R.id.layout_refresh. Renaming either side must keep this pairing.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.recyclerView, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mSwipeLayout'");
    target.mSwipeLayout = finder.castView(view, R.id.layout_refresh, "field 'mSwipeLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  /**
   * Only the two fields are nulled; the back listener stays on its view.
   */
  @Override
  public void unbind(T target) {
    target.rvContent = null;
    target.mSwipeLayout = null;
  }
}
