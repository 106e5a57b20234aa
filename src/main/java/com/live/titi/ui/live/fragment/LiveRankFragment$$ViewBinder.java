/*
 * Binds LiveRankFragment's rvContent to the recyclerView id and clears it on unbind. A missing id
 * makes findRequiredView fail with the quoted field name.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.live.titi.R;

public class LiveRankFragment$$ViewBinder<T extends com.live.titi.ui.live.fragment.LiveRankFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'rvContent'");
    target.rvContent = finder.castView(view, R.id.recyclerView, "field 'rvContent'");
  }

  @Override
  public void unbind(T target) {
    target.rvContent = null;
  }
}
