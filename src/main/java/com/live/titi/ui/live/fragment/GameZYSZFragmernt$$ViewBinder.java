/*
 * Connects a GameZYSZFragmernt instance to the views of its inflated layout through ButterKnife.
 * bind looks up each view by its resource id, casts it to the type of the matching fragment field
 * and stores it there. It also attaches debounced click listeners that forward to getHistory,
 * onBull and goRecharge. unbind sets the same fields back to null. The fragment calls
 * ButterKnife.bind right after inflating its layout and ButterKnife.unbind when its view is
 * destroyed, so the view fields hold views only between those two calls.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.live.titi.R;

/**
 * The type parameter lets this binder bind GameZYSZFragmernt or any subclass of it. It writes the
 * fragment's package-private fields directly, which is why it sits in the same package.
 */
public class GameZYSZFragmernt$$ViewBinder<T extends com.live.titi.ui.live.fragment.GameZYSZFragmernt> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error built from its description string when the id is absent
   * from the layout. castView fails when the found view is not of the field's type. So a layout
   * change that drops or retypes any of these ids breaks binding as soon as the fragment creates
   * its view. source is the root view handed to ButterKnife.bind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This holder is reused for each view that needs both a field assignment and a click listener,
    // so one lookup serves both.
    View view;
    view = finder.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'getHistory'");
    target.btnHistory = finder.castView(view, R.id.btn_history, "field 'btnHistory'");
    // DebouncingOnClickListener drops further clicks until its own re-enable step, posted to the
    // main thread, has run, so a rapid double tap reaches getHistory once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.getHistory();
        }
      });
    // These are plain field bindings with no listener. The fragment later shrinks the three ready
    // images when a round starts.
    target.ivReadyRw1 = finder.castView(finder.findRequiredView(source, R.id.iv_ready_rw1, "field 'ivReadyRw1'"), R.id.iv_ready_rw1, "field 'ivReadyRw1'");
    target.ivReadyRw2 = finder.castView(finder.findRequiredView(source, R.id.iv_ready_rw2, "field 'ivReadyRw2'"), R.id.iv_ready_rw2, "field 'ivReadyRw2'");
    target.ivReadyRw3 = finder.castView(finder.findRequiredView(source, R.id.iv_ready_rw3, "field 'ivReadyRw3'"), R.id.iv_ready_rw3, "field 'ivReadyRw3'");
    target.llReady = finder.castView(finder.findRequiredView(source, R.id.ll_ready, "field 'llReady'"), R.id.ll_ready, "field 'llReady'");
    // Each group has three card images, one result image and its frame flCard1, flCard2 or
    // flCard3. The fragment draws card faces through the frames' children by index.
    target.card1 = finder.castView(finder.findRequiredView(source, R.id.card_1, "field 'card1'"), R.id.card_1, "field 'card1'");
    target.card2 = finder.castView(finder.findRequiredView(source, R.id.card_2, "field 'card2'"), R.id.card_2, "field 'card2'");
    target.card3 = finder.castView(finder.findRequiredView(source, R.id.card_3, "field 'card3'"), R.id.card_3, "field 'card3'");
    target.result1 = finder.castView(finder.findRequiredView(source, R.id.result_1, "field 'result1'"), R.id.result_1, "field 'result1'");
    target.flCard1 = finder.castView(finder.findRequiredView(source, R.id.fl_card1, "field 'flCard1'"), R.id.fl_card1, "field 'flCard1'");
    target.card4 = finder.castView(finder.findRequiredView(source, R.id.card_4, "field 'card4'"), R.id.card_4, "field 'card4'");
    target.card5 = finder.castView(finder.findRequiredView(source, R.id.card_5, "field 'card5'"), R.id.card_5, "field 'card5'");
    target.card6 = finder.castView(finder.findRequiredView(source, R.id.card_6, "field 'card6'"), R.id.card_6, "field 'card6'");
    target.result2 = finder.castView(finder.findRequiredView(source, R.id.result_2, "field 'result2'"), R.id.result_2, "field 'result2'");
    target.flCard2 = finder.castView(finder.findRequiredView(source, R.id.fl_card2, "field 'flCard2'"), R.id.fl_card2, "field 'flCard2'");
    target.card7 = finder.castView(finder.findRequiredView(source, R.id.card_7, "field 'card7'"), R.id.card_7, "field 'card7'");
    target.card8 = finder.castView(finder.findRequiredView(source, R.id.card_8, "field 'card8'"), R.id.card_8, "field 'card8'");
    target.card9 = finder.castView(finder.findRequiredView(source, R.id.card_9, "field 'card9'"), R.id.card_9, "field 'card9'");
    target.result3 = finder.castView(finder.findRequiredView(source, R.id.result_3, "field 'result3'"), R.id.result_3, "field 'result3'");
    target.flCard3 = finder.castView(finder.findRequiredView(source, R.id.fl_card3, "field 'flCard3'"), R.id.fl_card3, "field 'flCard3'");
    target.flCard = finder.castView(finder.findRequiredView(source, R.id.fl_card, "field 'flCard'"), R.id.fl_card, "field 'flCard'");
    target.ivRw1 = finder.castView(finder.findRequiredView(source, R.id.iv_rw1, "field 'ivRw1'"), R.id.iv_rw1, "field 'ivRw1'");
    target.tvBill1All = finder.castView(finder.findRequiredView(source, R.id.tv_bill1_all, "field 'tvBill1All'"), R.id.tv_bill1_all, "field 'tvBill1All'");
    target.tvBill1Own = finder.castView(finder.findRequiredView(source, R.id.tv_bill1_own, "field 'tvBill1Own'"), R.id.tv_bill1_own, "field 'tvBill1Own'");
    // All three bet frames share onBull and pass it the clicked view. onBull tells the sides apart
    // by comparing that view's id with fl_bull_1, fl_bull_2 and fl_bull_3.
    view = finder.findRequiredView(source, R.id.fl_bull_1, "field 'flBull1' and method 'onBull'");
    target.flBull1 = finder.castView(view, R.id.fl_bull_1, "field 'flBull1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBull(p0);
        }
      });
    target.ivRw2 = finder.castView(finder.findRequiredView(source, R.id.iv_rw2, "field 'ivRw2'"), R.id.iv_rw2, "field 'ivRw2'");
    target.tvBill2All = finder.castView(finder.findRequiredView(source, R.id.tv_bill2_all, "field 'tvBill2All'"), R.id.tv_bill2_all, "field 'tvBill2All'");
    target.tvBill2Own = finder.castView(finder.findRequiredView(source, R.id.tv_bill2_own, "field 'tvBill2Own'"), R.id.tv_bill2_own, "field 'tvBill2Own'");
    view = finder.findRequiredView(source, R.id.fl_bull_2, "field 'flBull2' and method 'onBull'");
    target.flBull2 = finder.castView(view, R.id.fl_bull_2, "field 'flBull2'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBull(p0);
        }
      });
    target.ivRw3 = finder.castView(finder.findRequiredView(source, R.id.iv_rw3, "field 'ivRw3'"), R.id.iv_rw3, "field 'ivRw3'");
    target.tvBill3All = finder.castView(finder.findRequiredView(source, R.id.tv_bill3_all, "field 'tvBill3All'"), R.id.tv_bill3_all, "field 'tvBill3All'");
    target.tvBill3Own = finder.castView(finder.findRequiredView(source, R.id.tv_bill3_own, "field 'tvBill3Own'"), R.id.tv_bill3_own, "field 'tvBill3Own'");
    view = finder.findRequiredView(source, R.id.fl_bull_3, "field 'flBull3' and method 'onBull'");
    target.flBull3 = finder.castView(view, R.id.fl_bull_3, "field 'flBull3'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBull(p0);
        }
      });
    target.rlBull = finder.castView(finder.findRequiredView(source, R.id.rl_bull, "field 'rlBull'"), R.id.rl_bull, "field 'rlBull'");
    target.rlGame = finder.castView(finder.findRequiredView(source, R.id.rl_game, "field 'rlGame'"), R.id.rl_game, "field 'rlGame'");
    target.tvGameStatus = finder.castView(finder.findRequiredView(source, R.id.tv_game_status, "field 'tvGameStatus'"), R.id.tv_game_status, "field 'tvGameStatus'");
    target.tvTimer = finder.castView(finder.findRequiredView(source, R.id.tv_timer, "field 'tvTimer'"), R.id.tv_timer, "field 'tvTimer'");
    // The misk views are bound without castView because the fragment holds them as plain View
    // fields. It only changes their visibility and drawing order.
    target.misk = finder.findRequiredView(source, R.id.misk, "field 'misk'");
    target.misk_bull_1 = finder.findRequiredView(source, R.id.misk_bull_1, "field 'misk_bull_1'");
    target.misk_bull_2 = finder.findRequiredView(source, R.id.misk_bull_2, "field 'misk_bull_2'");
    target.misk_bull_3 = finder.findRequiredView(source, R.id.misk_bull_3, "field 'misk_bull_3'");
    target.misk_bull_4 = finder.findRequiredView(source, R.id.misk_bull_4, "field 'misk_bull_4'");
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    // Both recharge buttons lead to the same goRecharge handler. The fragment keeps only one of
    // them visible at a time, depending on Application.isRecharged().
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'goRecharge'");
    target.btnRecharge = finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goRecharge();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_recharge1, "field 'btnRecharge1' and method 'goRecharge'");
    target.btnRecharge1 = finder.castView(view, R.id.btn_recharge1, "field 'btnRecharge1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goRecharge();
        }
      });
    // These are the four stake buttons and their group. The fragment maps the checked id to a
    // stake of 10, 100, 1000 or 10000, and disables the buttons the balance cannot cover.
    target.rb10 = finder.castView(finder.findRequiredView(source, R.id.rb_10, "field 'rb10'"), R.id.rb_10, "field 'rb10'");
    target.rb100 = finder.castView(finder.findRequiredView(source, R.id.rb_100, "field 'rb100'"), R.id.rb_100, "field 'rb100'");
    target.rb1000 = finder.castView(finder.findRequiredView(source, R.id.rb_1000, "field 'rb1000'"), R.id.rb_1000, "field 'rb1000'");
    target.rb10000 = finder.castView(finder.findRequiredView(source, R.id.rb_10000, "field 'rb10000'"), R.id.rb_10000, "field 'rb10000'");
    target.rgBull = finder.castView(finder.findRequiredView(source, R.id.rg_bull, "field 'rgBull'"), R.id.rg_bull, "field 'rgBull'");
    target.ivMoney = finder.castView(finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'"), R.id.iv_money, "field 'ivMoney'");
  }

  /**
   * Nulls every field set in bind, so the fragment no longer references the destroyed view tree.
   * The listeners are not removed, since they belong to the views being dropped. Afterwards any
   * fragment code that touches these fields sees null, which is why the fragment's delayed tasks
   * test a view field before running.
   */
  @Override
  public void unbind(T target) {
    target.btnHistory = null;
    target.ivReadyRw1 = null;
    target.ivReadyRw2 = null;
    target.ivReadyRw3 = null;
    target.llReady = null;
    target.card1 = null;
    target.card2 = null;
    target.card3 = null;
    target.result1 = null;
    target.flCard1 = null;
    target.card4 = null;
    target.card5 = null;
    target.card6 = null;
    target.result2 = null;
    target.flCard2 = null;
    target.card7 = null;
    target.card8 = null;
    target.card9 = null;
    target.result3 = null;
    target.flCard3 = null;
    target.flCard = null;
    target.ivRw1 = null;
    target.tvBill1All = null;
    target.tvBill1Own = null;
    target.flBull1 = null;
    target.ivRw2 = null;
    target.tvBill2All = null;
    target.tvBill2Own = null;
    target.flBull2 = null;
    target.ivRw3 = null;
    target.tvBill3All = null;
    target.tvBill3Own = null;
    target.flBull3 = null;
    target.rlBull = null;
    target.rlGame = null;
    target.tvGameStatus = null;
    target.tvTimer = null;
    target.misk = null;
    target.misk_bull_1 = null;
    target.misk_bull_2 = null;
    target.misk_bull_3 = null;
    target.misk_bull_4 = null;
    target.tvMoney = null;
    target.btnRecharge = null;
    target.btnRecharge1 = null;
    target.rb10 = null;
    target.rb100 = null;
    target.rb1000 = null;
    target.rb10000 = null;
    target.rgBull = null;
    target.ivMoney = null;
  }
}
