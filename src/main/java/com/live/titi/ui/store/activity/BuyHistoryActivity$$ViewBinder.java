/*
 * Connects the purchase-history screen's views to its fields and back button. bind looks up each
 * view by id in the source, casts it to the field's type and stores it on the target, then
 * attaches a click listener that calls onBack. unbind clears the two view fields.
 */
package com.live.titi.ui.store.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

public class BuyHistoryActivity$$ViewBinder<T extends com.live.titi.ui.store.activity.BuyHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the layout, so a
    // layout mismatch shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = (SwipeTopBottomLayout) finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    // toolbar_back has no field of its own; it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays on its view.
    target.recyclerView = null;
    target.layoutRefresh = null;
  }
}
