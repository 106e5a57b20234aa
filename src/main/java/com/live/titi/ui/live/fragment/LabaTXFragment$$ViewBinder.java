/*
 * Binds LabaTXFragment's two image fields to their layout views and clears them again on unbind.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.widget.ResizableImageView;

public class LabaTXFragment$$ViewBinder<T extends com.live.titi.ui.live.fragment.LabaTXFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so both iv_win and
    // iv_sd must exist in the view passed as source.
    view = finder.findRequiredView(source, R.id.iv_win, "field 'ivWin'");
    target.ivWin = finder.castView(view, R.id.iv_win, "field 'ivWin'");
    view = finder.findRequiredView(source, R.id.iv_sd, "field 'ivSd'");
    target.ivSd = finder.castView(view, R.id.iv_sd, "field 'ivSd'");
  }

  @Override
  public void unbind(T target) {
    target.ivWin = null;
    target.ivSd = null;
  }
}
