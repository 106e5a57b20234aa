/*
 * Binds the fl_content view into PrivateMsgDialogFragment.flContent and sets the field back to
 * null on unbind.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.live.titi.R;

public class PrivateMsgDialogFragment$$ViewBinder<T extends PrivateMsgDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, if the id is absent, so the source layout must
    // contain fl_content.
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'flContent'");
  }

  @Override
  public void unbind(T target) {
    target.flContent = null;
  }
}
