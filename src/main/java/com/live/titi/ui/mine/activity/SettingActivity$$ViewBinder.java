/*
 * Binds SettingActivity's cache-size and version labels and puts debounced click listeners on
 * seven views. Every listener calls goSettingType with the clicked view, so feedback, about,
 * message settings, clear cache, exit, common questions and toolbar back are all handled in one
 * method that switches on the view's id.
 */
package com.live.titi.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tvCache and tvVesion are the only fields; the clickable rows get listeners but are not
    // stored.
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
    target.tvCache = finder.castView(view, R.id.tv_cache, "field 'tvCache'");
    view = finder.findRequiredView(source, R.id.tv_vesion, "field 'tvVesion'");
    target.tvVesion = finder.castView(view, R.id.tv_vesion, "field 'tvVesion'");
    // The clicked view p0 is passed on so goSettingType can tell the rows apart by getId(). A row
    // added here needs a matching case there, or its clicks do nothing.
    view = finder.findRequiredView(source, R.id.tv_feedback, "method 'goSettingType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSettingType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forours, "method 'goSettingType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSettingType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_msg_setting, "method 'goSettingType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSettingType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clearcache, "method 'goSettingType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSettingType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit, "method 'goSettingType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSettingType(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_question, "method 'goSettingType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSettingType(p0);
      }
    });
    // Back navigation also goes through goSettingType, where its case calls finish().
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'goSettingType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSettingType(p0);
      }
    });
  }

  /**
   * Clears only the two label fields; the seven listeners remain on their views.
   */
  @Override
  public void unbind(T target) {
    target.tvCache = null;
    target.tvVesion = null;
  }
}
