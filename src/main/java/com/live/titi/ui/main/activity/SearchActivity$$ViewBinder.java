/*
 * Wires a SearchActivity's views and callbacks. bind looks up each required view in the source
 * through the Finder. It stores the search field, list and refresh layout on the target, and
 * forwards editor actions and clicks to the target's handlers. unbind clears the three stored
 * fields, so after it the target must not touch them.
 */
package com.live.titi.ui.main.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;
import com.live.titi.widget.ClearEditText;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The search field is looked up once and reused, both for the stored field and for attaching
    // the editor-action listener.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onEditorAction'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onEditorAction(v, actionId, event);
      }
    });
    target.rvContent = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'rvContent'"), R.id.recyclerView, "field 'rvContent'");
    target.layoutRefresh = finder.castView((View) finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'"), R.id.layout_refresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    // The library's debouncing listener drops rapid repeat clicks before calling the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set on the views in bind stay attached.
    target.etSearch = null;
    target.rvContent = null;
    target.layoutRefresh = null;
  }
}
