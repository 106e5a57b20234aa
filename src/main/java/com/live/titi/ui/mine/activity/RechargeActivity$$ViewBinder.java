/*
 * Connects the recharge screen to its layout. bind looks up the two balance labels, the pager and
 * the tab strip into fields of target. It routes clicks on the back and right toolbar items to
 * onBack and goRechargeRecord. unbind clears only the four fields, because the two toolbar views
 * are never stored.
 */
package com.live.titi.ui.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;
import com.live.titi.widget.DrawableTextView;
import com.live.titi.widget.viewpager.PagerSlidingTabStrip;

public class RechargeActivity$$ViewBinder<T extends com.live.titi.ui.mine.activity.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids fails during bind instead of
    // leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.tv_experience, "field 'tvExperience'");
    target.tvExperience = (DrawableTextView) finder.castView(view, R.id.tv_experience, "field 'tvExperience'");
    view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (DrawableTextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = (View) finder.findRequiredView(source, R.id.vp_content, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.vp_content, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.tabs, "field 'tabStrip'");
    target.tabStrip = (PagerSlidingTabStrip) finder.castView(view, R.id.tabs, "field 'tabStrip'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    // Debounced listeners ignore a click that closely follows another, so a double tap on the
    // record item opens RechargeRecordActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toolbar_right_title, "method 'goRechargeRecord'");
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
    target.viewPager = null;
    target.tabStrip = null;
  }
}
