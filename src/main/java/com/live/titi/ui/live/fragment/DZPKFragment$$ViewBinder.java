package com.live.titi.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

/**
 * Binds only the close button. Every other field in the fragment stays unbound here, so views such
 * as flMain and tvJc are null unless assigned elsewhere.
 */
public class DZPKFragment$$ViewBinder<T extends DZPKFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_close, "method 'onClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClose();
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
