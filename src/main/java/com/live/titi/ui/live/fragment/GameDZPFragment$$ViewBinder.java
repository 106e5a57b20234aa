/*
 * Binds GameDZPFragment's view fields to an inflated layout, wires their click handlers, and later
 * clears those fields. bind looks up each id in the source through the finder, casts the view to
 * the field's declared type and stores it on the target. Seven views get debounced click
 * listeners: the history button calls getHistory, the four fl_bull_N areas call onBull, and both
 * recharge buttons call goRecharge. unbind sets every field that bind filled back to null. The
 * fragment calls bind from onCreateView and unbind from onDestroyView through ButterKnife.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;
import com.live.titi.widget.DrawableTextView;
import com.live.titi.widget.RiseNumberTextView;

/**
 * The class is typed on T so it serves any subclass of GameDZPFragment. It writes the fragment's
 * package-private fields directly, so it has to stay in the fragment's package.
 */
public class GameDZPFragment$$ViewBinder<T extends com.live.titi.ui.live.fragment.GameDZPFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the source, and the quoted text names the field
    // in that error. castView casts to the field's declared type, so a layout view of a different
    // type fails here, during binding, rather than at first use.
    view = finder.findRequiredView(source, R.id.rb_10, "field 'rb10'");
    target.rb10 = finder.castView(view, R.id.rb_10, "field 'rb10'");
    view = finder.findRequiredView(source, R.id.rb_100, "field 'rb100'");
    target.rb100 = finder.castView(view, R.id.rb_100, "field 'rb100'");
    view = finder.findRequiredView(source, R.id.rb_1000, "field 'rb1000'");
    target.rb1000 = finder.castView(view, R.id.rb_1000, "field 'rb1000'");
    view = finder.findRequiredView(source, R.id.rb_10000, "field 'rb10000'");
    target.rb10000 = finder.castView(view, R.id.rb_10000, "field 'rb10000'");
    view = finder.findRequiredView(source, R.id.rg_bull, "field 'rgBull'");
    target.rgBull = finder.castView(view, R.id.rg_bull, "field 'rgBull'");
    // The description names both the field and the click method, because this one view serves both
    // purposes.
    view = finder.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'getHistory'");
    target.btnHistory = finder.castView(view, R.id.btn_history, "field 'btnHistory'");
    // DebouncingOnClickListener drops further clicks until the main thread has moved past the
    // click it just handled. A quick double tap therefore opens the history dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bulls, "field 'llBulls'");
    target.llBulls = finder.castView(view, R.id.ll_bulls, "field 'llBulls'");
    // The balance field tvMoney is bound to the igift_money id rather than a matching name.
    // Renaming either side must keep this pair in step with the fragment's @Bind annotation.
    view = finder.findRequiredView(source, R.id.igift_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.igift_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tvTimer'");
    target.tvTimer = finder.castView(view, R.id.tv_timer, "field 'tvTimer'");
    view = finder.findRequiredView(source, R.id.iv_tab, "field 'ivTab'");
    target.ivTab = finder.castView(view, R.id.iv_tab, "field 'ivTab'");
    view = finder.findRequiredView(source, R.id.fl_tab11, "field 'flTab11'");
    target.flTab11 = finder.castView(view, R.id.fl_tab11, "field 'flTab11'");
    view = finder.findRequiredView(source, R.id.tv_bill1_all, "field 'tvBill1All'");
    target.tvBill1All = finder.castView(view, R.id.tv_bill1_all, "field 'tvBill1All'");
    view = finder.findRequiredView(source, R.id.tv_bill1_own, "field 'tvBill1Own'");
    target.tvBill1Own = finder.castView(view, R.id.tv_bill1_own, "field 'tvBill1Own'");
    // Each fl_bull_N id binds to the field flTab0N. All four areas share onBull, which tells them
    // apart by p0's id, so p0 must be the clicked view itself.
    view = finder.findRequiredView(source, R.id.fl_bull_1, "field 'flTab01' and method 'onBull'");
    target.flTab01 = finder.castView(view, R.id.fl_bull_1, "field 'flTab01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBull(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_tab1, "field 'flTab1'");
    target.flTab1 = finder.castView(view, R.id.fl_tab1, "field 'flTab1'");
    view = finder.findRequiredView(source, R.id.fl_tab12, "field 'flTab12'");
    target.flTab12 = finder.castView(view, R.id.fl_tab12, "field 'flTab12'");
    view = finder.findRequiredView(source, R.id.tv_bill2_all, "field 'tvBill2All'");
    target.tvBill2All = finder.castView(view, R.id.tv_bill2_all, "field 'tvBill2All'");
    view = finder.findRequiredView(source, R.id.tv_bill2_own, "field 'tvBill2Own'");
    target.tvBill2Own = finder.castView(view, R.id.tv_bill2_own, "field 'tvBill2Own'");
    view = finder.findRequiredView(source, R.id.fl_bull_2, "field 'flTab02' and method 'onBull'");
    target.flTab02 = finder.castView(view, R.id.fl_bull_2, "field 'flTab02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBull(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_tab2, "field 'flTab2'");
    target.flTab2 = finder.castView(view, R.id.fl_tab2, "field 'flTab2'");
    view = finder.findRequiredView(source, R.id.fl_tab13, "field 'flTab13'");
    target.flTab13 = finder.castView(view, R.id.fl_tab13, "field 'flTab13'");
    view = finder.findRequiredView(source, R.id.tv_bill3_all, "field 'tvBill3All'");
    target.tvBill3All = finder.castView(view, R.id.tv_bill3_all, "field 'tvBill3All'");
    view = finder.findRequiredView(source, R.id.tv_bill3_own, "field 'tvBill3Own'");
    target.tvBill3Own = finder.castView(view, R.id.tv_bill3_own, "field 'tvBill3Own'");
    view = finder.findRequiredView(source, R.id.fl_bull_3, "field 'flTab03' and method 'onBull'");
    target.flTab03 = finder.castView(view, R.id.fl_bull_3, "field 'flTab03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBull(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_tab3, "field 'flTab3'");
    target.flTab3 = finder.castView(view, R.id.fl_tab3, "field 'flTab3'");
    view = finder.findRequiredView(source, R.id.fl_tab14, "field 'flTab14'");
    target.flTab14 = finder.castView(view, R.id.fl_tab14, "field 'flTab14'");
    view = finder.findRequiredView(source, R.id.tv_bill4_all, "field 'tvBill4All'");
    target.tvBill4All = finder.castView(view, R.id.tv_bill4_all, "field 'tvBill4All'");
    view = finder.findRequiredView(source, R.id.tv_bill4_own, "field 'tvBill4Own'");
    target.tvBill4Own = finder.castView(view, R.id.tv_bill4_own, "field 'tvBill4Own'");
    view = finder.findRequiredView(source, R.id.fl_bull_4, "field 'flTab04' and method 'onBull'");
    target.flTab04 = finder.castView(view, R.id.fl_bull_4, "field 'flTab04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBull(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_tab4, "field 'flTab4'");
    target.flTab4 = finder.castView(view, R.id.fl_tab4, "field 'flTab4'");
    view = finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
    target.ivMoney = finder.castView(view, R.id.iv_money, "field 'ivMoney'");
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'goRecharge'");
    target.btnRecharge = finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
    // Both recharge buttons lead to the same goRecharge. The fragment's onResume shows only one of
    // them at a time.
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
    view = finder.findRequiredView(source, R.id.tv_game_status, "field 'tvGameStatus'");
    target.tvGameStatus = finder.castView(view, R.id.tv_game_status, "field 'tvGameStatus'");
  }

  /**
   * After this runs, every bound field is null. The fragment's delayed runnables test fields such
   * as tvMoney or tvGameStatus for null before touching views for this reason.
   */
  @Override
  public void unbind(T target) {
    target.rb10 = null;
    target.rb100 = null;
    target.rb1000 = null;
    target.rb10000 = null;
    target.rgBull = null;
    target.btnHistory = null;
    target.llBulls = null;
    target.tvMoney = null;
    target.tvTimer = null;
    target.ivTab = null;
    target.flTab11 = null;
    target.tvBill1All = null;
    target.tvBill1Own = null;
    target.flTab01 = null;
    target.flTab1 = null;
    target.flTab12 = null;
    target.tvBill2All = null;
    target.tvBill2Own = null;
    target.flTab02 = null;
    target.flTab2 = null;
    target.flTab13 = null;
    target.tvBill3All = null;
    target.tvBill3Own = null;
    target.flTab03 = null;
    target.flTab3 = null;
    target.flTab14 = null;
    target.tvBill4All = null;
    target.tvBill4Own = null;
    target.flTab04 = null;
    target.flTab4 = null;
    target.ivMoney = null;
    target.btnRecharge = null;
    target.btnRecharge1 = null;
    target.tvGameStatus = null;
  }
}
