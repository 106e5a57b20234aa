/*
 * Finds the recharge list view in the given source, casts it into the fragment's rvRechargelist
 * field, and clears that field again on unbind.
 */
package com.live.titi.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.live.titi.R;

public class AppRechargeFragment$$ViewBinder<T extends AppRechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.rv_rechargelist, "field 'rvRechargelist'");
    target.rvRechargelist = finder.castView(view, R.id.rv_rechargelist, "field 'rvRechargelist'");
  }

  @Override
  public void unbind(T target) {
    target.rvRechargelist = null;
  }
}
