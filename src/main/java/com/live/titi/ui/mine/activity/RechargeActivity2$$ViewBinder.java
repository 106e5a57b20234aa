/*
 * Connects RechargeActivity2 to its inflated layout. bind looks up three required views by id,
 * casts them into the activity's fields, and puts debounced click listeners on the toolbar back
 * and right-title views that call onBack and goRechargeRecord. unbind nulls only the three fields;
 * the listeners stay attached to their views.
 */
package com.live.titi.ui.mine.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;
import com.live.titi.widget.DrawableTextView;

public class RechargeActivity2$$ViewBinder<T extends RechargeActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // quoted description names the field in that failure.
    view = finder.findRequiredView(source, R.id.tv_experience, "field 'tvExperience'");
    target.tvExperience = finder.castView(view, R.id.tv_experience, "field 'tvExperience'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.rv_rechargelist, "field 'rvRechargelist'");
    target.rvRechargelist = finder.castView(view, R.id.rv_rechargelist, "field 'rvRechargelist'");
    // The back view is looked up only to receive a listener, so no field holds it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_right_title, "method 'goRechargeRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRechargeRecord();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvExperience = null;
    target.tvMoney = null;
    target.rvRechargelist = null;
  }
}
