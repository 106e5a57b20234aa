/*
 * Wires WinDialog's layout views into its fields and click handlers, then clears them again. bind
 * looks up each required view by id in source, casts it to the declared type of the matching field
 * and stores it on target. Two of those views, btn_ds and dialog_close, also get debounced click
 * listeners that call target.onDashang and target.onClose. unbind nulls every field that bind set,
 * so the fields are only usable between the two calls.
 */
package com.live.titi.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

/**
 * Typed on T so one binder serves WinDialog and any subclass; the target fields must be visible
 * from this package for the direct assignments to compile.
 */
public class WinDialog$$ViewBinder<T extends com.live.titi.widget.dialog.WinDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails at once if an id is absent from the inflated layout instead of leaving
   * a null field; the quoted descriptions only feed that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and holds the plain View until castView narrows it to
    // the field's type.
    View view;
    view = finder.findRequiredView(source, R.id.ll_repository1, "field 'llRepository1'");
    target.llRepository1 = finder.castView(view, R.id.ll_repository1, "field 'llRepository1'");
    view = finder.findRequiredView(source, R.id.tv_remain_count1, "field 'tvRemainCount1'");
    target.tvRemainCount1 = finder.castView(view, R.id.tv_remain_count1, "field 'tvRemainCount1'");
    view = finder.findRequiredView(source, R.id.ll_repository2, "field 'llRepository2'");
    target.llRepository2 = finder.castView(view, R.id.ll_repository2, "field 'llRepository2'");
    view = finder.findRequiredView(source, R.id.tv_remain_count2, "field 'tvRemainCount2'");
    target.tvRemainCount2 = finder.castView(view, R.id.tv_remain_count2, "field 'tvRemainCount2'");
    view = finder.findRequiredView(source, R.id.ll_repository3, "field 'llRepository3'");
    target.llRepository3 = finder.castView(view, R.id.ll_repository3, "field 'llRepository3'");
    view = finder.findRequiredView(source, R.id.tv_remain_count3, "field 'tvRemainCount3'");
    target.tvRemainCount3 = finder.castView(view, R.id.tv_remain_count3, "field 'tvRemainCount3'");
    view = finder.findRequiredView(source, R.id.tv_win_bird, "field 'tvWinBird'");
    target.tvWinBird = finder.castView(view, R.id.tv_win_bird, "field 'tvWinBird'");
    view = finder.findRequiredView(source, R.id.gift_select, "field 'giftSelect'");
    target.giftSelect = finder.castView(view, R.id.gift_select, "field 'giftSelect'");
    view = finder.findRequiredView(source, R.id.fl_gift1, "field 'flGift1'");
    target.flGift1 = finder.castView(view, R.id.fl_gift1, "field 'flGift1'");
    view = finder.findRequiredView(source, R.id.gift_select2, "field 'giftSelect2'");
    target.giftSelect2 = finder.castView(view, R.id.gift_select2, "field 'giftSelect2'");
    view = finder.findRequiredView(source, R.id.fl_gift2, "field 'flGift2'");
    target.flGift2 = finder.castView(view, R.id.fl_gift2, "field 'flGift2'");
    view = finder.findRequiredView(source, R.id.gift_select3, "field 'giftSelect3'");
    target.giftSelect3 = finder.castView(view, R.id.gift_select3, "field 'giftSelect3'");
    view = finder.findRequiredView(source, R.id.fl_gift3, "field 'flGift3'");
    target.flGift3 = finder.castView(view, R.id.fl_gift3, "field 'flGift3'");
    // The description names both a field and a click method because this one view serves both, and
    // the listener is attached to the same instance that is stored in btnDs.
    view = finder.findRequiredView(source, R.id.btn_ds, "field 'btnDs' and method 'onDashang'");
    target.btnDs = finder.castView(view, R.id.btn_ds, "field 'btnDs'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a fast double tap leads to one onDashang call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDashang();
      }
    });
    // Same pattern as the send button: the view stored in dialogClose is also the one whose click
    // runs onClose.
    view = finder.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onClose'");
    target.dialogClose = finder.castView(view, R.id.dialog_close, "field 'dialogClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = finder.findRequiredView(source, R.id.gift1_img, "field 'gift1Img'");
    target.gift1Img = finder.castView(view, R.id.gift1_img, "field 'gift1Img'");
    view = finder.findRequiredView(source, R.id.gift1_price, "field 'gift1Price'");
    target.gift1Price = finder.castView(view, R.id.gift1_price, "field 'gift1Price'");
    view = finder.findRequiredView(source, R.id.gift2_img, "field 'gift2Img'");
    target.gift2Img = finder.castView(view, R.id.gift2_img, "field 'gift2Img'");
    view = finder.findRequiredView(source, R.id.gift2_price, "field 'gift2Price'");
    target.gift2Price = finder.castView(view, R.id.gift2_price, "field 'gift2Price'");
    view = finder.findRequiredView(source, R.id.gift3_img, "field 'gift3Img'");
    target.gift3Img = finder.castView(view, R.id.gift3_img, "field 'gift3Img'");
    view = finder.findRequiredView(source, R.id.gift3_price, "field 'gift3Price'");
    target.gift3Price = finder.castView(view, R.id.gift3_price, "field 'gift3Price'");
    view = finder.findRequiredView(source, R.id.tv_dshint, "field 'tvDshint'");
    target.tvDshint = finder.castView(view, R.id.tv_dshint, "field 'tvDshint'");
    // The layout id fl_main is stored in the field flScreen, so a search by one name will not find
    // the other.
    view = finder.findRequiredView(source, R.id.fl_main, "field 'flScreen'");
    target.flScreen = finder.castView(view, R.id.fl_main, "field 'flScreen'");
    view = finder.findRequiredView(source, R.id.iv_bird, "field 'ivBird'");
    target.ivBird = finder.castView(view, R.id.iv_bird, "field 'ivBird'");
    view = finder.findRequiredView(source, R.id.fl_birds, "field 'flBirds'");
    target.flBirds = finder.castView(view, R.id.fl_birds, "field 'flBirds'");
  }

  /**
   * Clears the same 25 fields that bind set but leaves the click listeners on the views; target
   * code that touches these fields afterwards sees null.
   */
  @Override
  public void unbind(T target) {
    target.llRepository1 = null;
    target.tvRemainCount1 = null;
    target.llRepository2 = null;
    target.tvRemainCount2 = null;
    target.llRepository3 = null;
    target.tvRemainCount3 = null;
    target.tvWinBird = null;
    target.giftSelect = null;
    target.flGift1 = null;
    target.giftSelect2 = null;
    target.flGift2 = null;
    target.giftSelect3 = null;
    target.flGift3 = null;
    target.btnDs = null;
    target.dialogClose = null;
    target.gift1Img = null;
    target.gift1Price = null;
    target.gift2Img = null;
    target.gift2Price = null;
    target.gift3Img = null;
    target.gift3Price = null;
    target.tvDshint = null;
    target.flScreen = null;
    target.ivBird = null;
    target.flBirds = null;
  }
}
