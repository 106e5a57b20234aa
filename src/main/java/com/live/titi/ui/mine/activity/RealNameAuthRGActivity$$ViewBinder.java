/*
 * Connects the real-name verification screen to its layout. bind looks up each required view in
 * source and casts it into the matching field of target. It also attaches click listeners that
 * forward to the activity's handlers, and unbind clears the fields again. All three image views
 * route to upLoadImg with the clicked view, so the activity tells them apart by id. bind must run
 * before the activity touches any bound field.
 */
package com.live.titi.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;
import com.live.titi.widget.image.RatioImageView;

public class RealNameAuthRGActivity$$ViewBinder<T extends com.live.titi.ui.mine.activity.RealNameAuthRGActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing this id breaks the screen at bind time instead of leaving the field null.
    view = (View) finder.findRequiredView(source, R.id.et_realname, "field 'etRealname'");
    target.etRealname = (EditText) finder.castView(view, R.id.et_realname, "field 'etRealname'");
    view = (View) finder.findRequiredView(source, R.id.et_cardId, "field 'etCardId'");
    target.etCardId = (EditText) finder.castView(view, R.id.et_cardId, "field 'etCardId'");
    view = (View) finder.findRequiredView(source, R.id.img_fground, "field 'imgFground' and method 'upLoadImg'");
    target.imgFground = (RatioImageView) finder.castView(view, R.id.img_fground, "field 'imgFground'");
    // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
    // double tap does not open the gallery twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLoadImg(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_bground, "field 'imgBground' and method 'upLoadImg'");
    target.imgBground = (RatioImageView) finder.castView(view, R.id.img_bground, "field 'imgBground'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLoadImg(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_hand, "field 'imgHand' and method 'upLoadImg'");
    target.imgHand = (RatioImageView) finder.castView(view, R.id.img_hand, "field 'imgHand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLoadImg(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'goAuth'");
    target.btnOk = (Button) finder.castView(view, R.id.btn_ok, "field 'btnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAuth();
      }
    });
    // The back button is bound only to a handler, with no field, so unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After these assignments, any further use of these fields in target throws
    // NullPointerException, so unbind must come after the activity is done with its views.
    target.etRealname = null;
    target.etCardId = null;
    target.imgFground = null;
    target.imgBground = null;
    target.imgHand = null;
    target.btnOk = null;
  }
}
