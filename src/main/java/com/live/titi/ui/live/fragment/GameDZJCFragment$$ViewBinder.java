/*
 * Binds the game fragment's layout to its fields and click handlers with ButterKnife. bind looks
 * up each view by id in the source, casts it to the field's type and stores it on the target. The
 * three bet areas, both recharge buttons and the history button also get click listeners that call
 * back into the target. unbind clears the same view fields. The fragment's delayed tasks test
 * those fields for null before touching the views.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;
import com.live.titi.widget.DrawableTextView;
import com.live.titi.widget.RiseNumberTextView;

/**
 * The fragment's views are read by id through the Finder and written straight into its
 * package-private fields. This requires the fragment's fields not to be private. Every id it asks
 * for must exist in the inflated layout.
 */
public class GameDZJCFragment$$ViewBinder<T extends GameDZJCFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Handles one view at a time: look it up, store it, then add a listener if the view has one. The
   * `view` local is reused for each id. Any missing id makes the whole bind fail, so a layout
   * change that drops one of these ids breaks the fragment's onCreateView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception if the id is absent. The description string names
    // the field, so the error says which binding failed. castView carries the same description,
    // used if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tvTimer'");
    target.tvTimer = finder.castView(view, R.id.tv_timer, "field 'tvTimer'");
    view = finder.findRequiredView(source, R.id.ll_card, "field 'llCard'");
    target.llCard = finder.castView(view, R.id.ll_card, "field 'llCard'");
    view = finder.findRequiredView(source, R.id.tv_game_status, "field 'tvGameStatus'");
    target.tvGameStatus = finder.castView(view, R.id.tv_game_status, "field 'tvGameStatus'");
    // All three bet areas share one handler, onBull. It receives the clicked view and decides
    // which side to bet on from the view's id, so these ids must stay in step with the checks in
    // onBull.
    view = finder.findRequiredView(source, R.id.fl_bull_1, "field 'flBull1' and method 'onBull'");
    target.flBull1 = finder.castView(view, R.id.fl_bull_1, "field 'flBull1'");
    // ButterKnife's debouncing listener drops rapid repeat clicks before doClick runs. This limits
    // how many bet requests a burst of taps can send.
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
    view = finder.findRequiredView(source, R.id.igift_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.igift_money, "field 'tvMoney'");
    // Both recharge buttons open the same screen through goRecharge. The fragment shows only one
    // of them at a time, depending on the account's recharge state.
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'goRecharge'");
    target.btnRecharge = finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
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
    // The two mask fields are declared as plain View, so no cast is needed and the found view is
    // stored directly.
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
    view = finder.findRequiredView(source, R.id.fl_game, "field 'flGame'");
    target.flGame = finder.castView(view, R.id.fl_game, "field 'flGame'");
    view = finder.findRequiredView(source, R.id.ll_bulls, "field 'llBulls'");
    target.llBulls = finder.castView(view, R.id.ll_bulls, "field 'llBulls'");
    view = finder.findRequiredView(source, R.id.iv_haidao1, "field 'ivHaidao1'");
    target.ivHaidao1 = finder.castView(view, R.id.iv_haidao1, "field 'ivHaidao1'");
    view = finder.findRequiredView(source, R.id.iv_haidao2, "field 'ivHaidao2'");
    target.ivHaidao2 = finder.castView(view, R.id.iv_haidao2, "field 'ivHaidao2'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
    target.ivMoney = finder.castView(view, R.id.iv_money, "field 'ivMoney'");
    view = finder.findRequiredView(source, R.id.fl_card_public, "field 'flCardPublic'");
    target.flCardPublic = finder.castView(view, R.id.fl_card_public, "field 'flCardPublic'");
    view = finder.findRequiredView(source, R.id.ll_bull, "field 'llBull'");
    target.llBull = finder.castView(view, R.id.ll_bull, "field 'llBull'");
    view = finder.findRequiredView(source, R.id.ll_game, "field 'llGame'");
    target.llGame = finder.castView(view, R.id.ll_game, "field 'llGame'");
  }

  /**
   * Sets every bound field back to null after the fragment's view is torn down. The fragment's
   * posted runnables and its countdown check tvGameStatus, llReady, tvMoney or tvTimer for null so
   * they stop once this has run. The click listeners attached in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.tvTimer = null;
    target.llCard = null;
    target.tvGameStatus = null;
    target.flBull1 = null;
    target.flBull2 = null;
    target.flBull3 = null;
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
    target.flGame = null;
    target.llBulls = null;
    target.ivHaidao1 = null;
    target.ivHaidao2 = null;
    target.ivMoney = null;
    target.flCardPublic = null;
    target.llBull = null;
    target.llGame = null;
  }
}
