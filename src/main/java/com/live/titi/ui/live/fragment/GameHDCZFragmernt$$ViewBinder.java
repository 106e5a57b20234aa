/*
 * Connects GameHDCZFragmernt's view fields and click handlers to its inflated layout, and
 * disconnects them again. bind looks up each layout id in the source view, casts it to the field's
 * declared type and stores it on the target. It also attaches debounced click listeners that
 * forward to onBull, goRecharge or getHistory. unbind sets the same fields back to null. The
 * fragment calls bind right after inflating its layout and unbind when its view is destroyed, so
 * the fields are non-null only between those two calls.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class GameHDCZFragmernt$$ViewBinder<T extends GameHDCZFragmernt> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up the ids one at a time in a fixed order. findRequiredView throws if an id is missing
   * from source, and the quoted description names the field or method in that error message. The
   * first missing id therefore stops the whole binding, and the fields after it stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; at any point it holds only the result of the most recent
    // findRequiredView.
    View view;
    view = finder.findRequiredView(source, R.id.card_1, "field 'card1'");
    // castView casts the found view to the type card1 has on the target, here ImageView. A layout
    // widget of another class fails at this point instead of later.
    target.card1 = finder.castView(view, R.id.card_1, "field 'card1'");
    view = finder.findRequiredView(source, R.id.card_2, "field 'card2'");
    target.card2 = finder.castView(view, R.id.card_2, "field 'card2'");
    view = finder.findRequiredView(source, R.id.card_3, "field 'card3'");
    target.card3 = finder.castView(view, R.id.card_3, "field 'card3'");
    view = finder.findRequiredView(source, R.id.card_4, "field 'card4'");
    target.card4 = finder.castView(view, R.id.card_4, "field 'card4'");
    view = finder.findRequiredView(source, R.id.card_5, "field 'card5'");
    target.card5 = finder.castView(view, R.id.card_5, "field 'card5'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tvTimer'");
    target.tvTimer = finder.castView(view, R.id.tv_timer, "field 'tvTimer'");
    view = finder.findRequiredView(source, R.id.card_6, "field 'card6'");
    target.card6 = finder.castView(view, R.id.card_6, "field 'card6'");
    view = finder.findRequiredView(source, R.id.card_7, "field 'card7'");
    target.card7 = finder.castView(view, R.id.card_7, "field 'card7'");
    view = finder.findRequiredView(source, R.id.card_8, "field 'card8'");
    target.card8 = finder.castView(view, R.id.card_8, "field 'card8'");
    view = finder.findRequiredView(source, R.id.card_9, "field 'card9'");
    target.card9 = finder.castView(view, R.id.card_9, "field 'card9'");
    view = finder.findRequiredView(source, R.id.card_10, "field 'card10'");
    target.card10 = finder.castView(view, R.id.card_10, "field 'card10'");
    view = finder.findRequiredView(source, R.id.ll_card, "field 'llCard'");
    target.llCard = finder.castView(view, R.id.ll_card, "field 'llCard'");
    view = finder.findRequiredView(source, R.id.tv_game_status, "field 'tvGameStatus'");
    target.tvGameStatus = finder.castView(view, R.id.tv_game_status, "field 'tvGameStatus'");
    // All three bet areas share one handler. Each area gets its own listener, and onBull tells
    // them apart by the id of the view it receives.
    view = finder.findRequiredView(source, R.id.fl_bull_1, "field 'flBull1' and method 'onBull'");
    target.flBull1 = finder.castView(view, R.id.fl_bull_1, "field 'flBull1'");
    // DebouncingOnClickListener drops a click that arrives right after another debounced click, so
    // a quick double tap reaches onBull only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBull(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_bull_2, "field 'flBull2' and method 'onBull'");
    target.flBull2 = finder.castView(view, R.id.fl_bull_2, "field 'flBull2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBull(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_bull_3, "field 'flBull3' and method 'onBull'");
    target.flBull3 = finder.castView(view, R.id.fl_bull_3, "field 'flBull3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBull(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bull, "field 'llBull'");
    target.llBull = finder.castView(view, R.id.ll_bull, "field 'llBull'");
    // The id igift_money is stored in the field tvMoney, so a search for either name should
    // include the other.
    view = finder.findRequiredView(source, R.id.igift_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.igift_money, "field 'tvMoney'");
    // Both recharge buttons route to goRecharge; the fragment's onResume makes only one of them
    // visible at a time.
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'goRecharge'");
    target.btnRecharge = finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
    // goRecharge and getHistory take no parameters, so the clicked view p0 is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecharge();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_recharge1, "field 'btnRecharge1' and method 'goRecharge'");
    target.btnRecharge1 = finder.castView(view, R.id.btn_recharge1, "field 'btnRecharge1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecharge();
      }
    });
    // The four stake buttons are bound as fields only. The fragment reads their selection through
    // rgBull's change listener, not through click bindings here.
    view = finder.findRequiredView(source, R.id.rb_10, "field 'rb10'");
    target.rb10 = finder.castView(view, R.id.rb_10, "field 'rb10'");
    view = finder.findRequiredView(source, R.id.rb_100, "field 'rb100'");
    target.rb100 = finder.castView(view, R.id.rb_100, "field 'rb100'");
    view = finder.findRequiredView(source, R.id.rb_1000, "field 'rb1000'");
    target.rb1000 = finder.castView(view, R.id.rb_1000, "field 'rb1000'");
    view = finder.findRequiredView(source, R.id.rb_10000, "field 'rb10000'");
    target.rb10000 = finder.castView(view, R.id.rb_10000, "field 'rb10000'");
    view = finder.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'getHistory'");
    target.btnHistory = finder.castView(view, R.id.btn_history, "field 'btnHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.rg_bull, "field 'rgBull'");
    target.rgBull = finder.castView(view, R.id.rg_bull, "field 'rgBull'");
    view = finder.findRequiredView(source, R.id.fl_card1, "field 'flCard1'");
    target.flCard1 = finder.castView(view, R.id.fl_card1, "field 'flCard1'");
    view = finder.findRequiredView(source, R.id.fl_card2, "field 'flCard2'");
    target.flCard2 = finder.castView(view, R.id.fl_card2, "field 'flCard2'");
    view = finder.findRequiredView(source, R.id.niu_1, "field 'niu1'");
    target.niu1 = finder.castView(view, R.id.niu_1, "field 'niu1'");
    view = finder.findRequiredView(source, R.id.niu_2, "field 'niu2'");
    target.niu2 = finder.castView(view, R.id.niu_2, "field 'niu2'");
    // misk and misk1 are stored as plain View without a cast, which matches their declared View
    // type.
    view = finder.findRequiredView(source, R.id.misk, "field 'misk'");
    target.misk = view;
    view = finder.findRequiredView(source, R.id.misk1, "field 'misk1'");
    target.misk1 = view;
    view = finder.findRequiredView(source, R.id.tv_bill1_all, "field 'tvBill1All'");
    target.tvBill1All = finder.castView(view, R.id.tv_bill1_all, "field 'tvBill1All'");
    view = finder.findRequiredView(source, R.id.tv_bill1_own, "field 'tvBill1Own'");
    target.tvBill1Own = finder.castView(view, R.id.tv_bill1_own, "field 'tvBill1Own'");
    view = finder.findRequiredView(source, R.id.tv_bill2_all, "field 'tvBill2All'");
    target.tvBill2All = finder.castView(view, R.id.tv_bill2_all, "field 'tvBill2All'");
    view = finder.findRequiredView(source, R.id.tv_bill2_own, "field 'tvBill2Own'");
    target.tvBill2Own = finder.castView(view, R.id.tv_bill2_own, "field 'tvBill2Own'");
    view = finder.findRequiredView(source, R.id.tv_bill3_all, "field 'tvBill3All'");
    target.tvBill3All = finder.castView(view, R.id.tv_bill3_all, "field 'tvBill3All'");
    view = finder.findRequiredView(source, R.id.tv_bill3_own, "field 'tvBill3Own'");
    target.tvBill3Own = finder.castView(view, R.id.tv_bill3_own, "field 'tvBill3Own'");
    view = finder.findRequiredView(source, R.id.ll_ready, "field 'llReady'");
    target.llReady = finder.castView(view, R.id.ll_ready, "field 'llReady'");
    view = finder.findRequiredView(source, R.id.ll_game, "field 'llGame'");
    target.llGame = finder.castView(view, R.id.ll_game, "field 'llGame'");
    view = finder.findRequiredView(source, R.id.iv_haidao1, "field 'ivHaidao1'");
    target.ivHaidao1 = finder.castView(view, R.id.iv_haidao1, "field 'ivHaidao1'");
    view = finder.findRequiredView(source, R.id.iv_haidao2, "field 'ivHaidao2'");
    target.ivHaidao2 = finder.castView(view, R.id.iv_haidao2, "field 'ivHaidao2'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
    target.ivMoney = finder.castView(view, R.id.iv_money, "field 'ivMoney'");
  }

  /**
   * Clears every field that bind assigned, in the same order. The fragment's delayed runnables
   * test tvGameStatus or tvMoney for null to detect that this has run. The click listeners set in
   * bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.card1 = null;
    target.card2 = null;
    target.card3 = null;
    target.card4 = null;
    target.card5 = null;
    target.tvTimer = null;
    target.card6 = null;
    target.card7 = null;
    target.card8 = null;
    target.card9 = null;
    target.card10 = null;
    target.llCard = null;
    target.tvGameStatus = null;
    target.flBull1 = null;
    target.flBull2 = null;
    target.flBull3 = null;
    target.llBull = null;
    target.tvMoney = null;
    target.btnRecharge = null;
    target.btnRecharge1 = null;
    target.rb10 = null;
    target.rb100 = null;
    target.rb1000 = null;
    target.rb10000 = null;
    target.btnHistory = null;
    target.rgBull = null;
    target.flCard1 = null;
    target.flCard2 = null;
    target.niu1 = null;
    target.niu2 = null;
    target.misk = null;
    target.misk1 = null;
    target.tvBill1All = null;
    target.tvBill1Own = null;
    target.tvBill2All = null;
    target.tvBill2Own = null;
    target.tvBill3All = null;
    target.tvBill3Own = null;
    target.llReady = null;
    target.llGame = null;
    target.ivHaidao1 = null;
    target.ivHaidao2 = null;
    target.ivMoney = null;
  }
}
