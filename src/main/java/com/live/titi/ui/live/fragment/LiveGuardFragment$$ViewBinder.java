/*
 * Binds LiveGuardFragment's list and guard button to their layout views, routes button clicks to
 * onGuard, and clears both fields on unbind.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class LiveGuardFragment$$ViewBinder<T extends com.live.titi.ui.live.fragment.LiveGuardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.recyclerView, "field 'rvContent'");
    view = finder.findRequiredView(source, R.id.btn_guard, "field 'btnGurad' and method 'onGuard'");
    target.btnGurad = finder.castView(view, R.id.btn_guard, "field 'btnGurad'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap calls onGuard only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGuard();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener stays attached to the button view.
    target.rvContent = null;
    target.btnGurad = null;
  }
}
