/*
 * Binds the level list of LevelDetailsActivity and makes a click on the toolbar back view call
 * onBack(). Clicks go through a debouncing listener, so a rapid second tap is ignored until the
 * listener re-enables.
 */
package com.live.titi.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class LevelDetailsActivity$$ViewBinder<T extends LevelDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_lv_details, "field 'rvLvDetails'");
    target.rvLvDetails = finder.castView(view, R.id.rv_lv_details, "field 'rvLvDetails'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * Only the list field is nulled, and the back view keeps its listener.
   */
  @Override public void unbind(T target) {
    target.rvLvDetails = null;
  }
}
