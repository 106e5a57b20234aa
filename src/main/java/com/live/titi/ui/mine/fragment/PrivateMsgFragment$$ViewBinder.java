/*
 * Binds the private message fragment's list, refresh layout and back button by id, and sends
 * back-button clicks to onBack through ButterKnife's DebouncingOnClickListener, which suppresses
 * rapid repeat clicks. unbind nulls the three view fields only; the click listener stays on the
 * view itself.
 */
package com.live.titi.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class PrivateMsgFragment$$ViewBinder<T extends PrivateMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    // The same view is stored in ibBack and also receives the click listener, so the lookup names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'ibBack' and method 'onBack'");
    target.ibBack = finder.castView(view, R.id.toolbar_back, "field 'ibBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.layoutRefresh = null;
    target.ibBack = null;
  }
}
