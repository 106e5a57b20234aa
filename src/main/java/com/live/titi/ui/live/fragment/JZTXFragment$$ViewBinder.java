/*
 * Connects JZTXFragment's view fields to the views reachable from the source passed to bind, and
 * clears them again in unbind. bind looks up each id with findRequiredView, which throws when the
 * view is absent, then casts it with castView to whatever type the target field declares. Only
 * btn_sure and btn_bull also get click listeners, both DebouncingOnClickListener instances. The
 * fields hold views from a successful bind until unbind sets them back to null, so bind has to run
 * once the layout holding these ids exists.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

/**
 * Binds JZTXFragment's @Bind fields, the bet unit button (btn_bull, whose text onSelectYz sets) to
 * onSelectYz and the sure button (btn_sure) to onSure, which locks the bets.
 */
public class JZTXFragment$$ViewBinder<T extends JZTXFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks the ids in a fixed order; a missing or mistyped view stops it with an exception whose
   * message carries the quoted field text, leaving the fields before it assigned and the rest
   * untouched.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each castView call works on the view found by the
    // findRequiredView call directly above it.
    View view;
    // The field ivSky is bound to R.id.iv_blank, not to an id matching its name, so search the
    // layout by that id when changing this view.
    view = finder.findRequiredView(source, R.id.iv_blank, "field 'ivSky'");
    target.ivSky = finder.castView(view, R.id.iv_blank, "field 'ivSky'");
    view = finder.findRequiredView(source, R.id.iv_swk, "field 'ivSwk'");
    target.ivSwk = finder.castView(view, R.id.iv_swk, "field 'ivSwk'");
    // The ivSpin fields map one to one and in order to iv_spin1 through iv_spin24; adding or
    // removing one means changing the layout, the fragment's fields, this list and unbind
    // together.
    view = finder.findRequiredView(source, R.id.iv_spin1, "field 'ivSpin1'");
    target.ivSpin1 = finder.castView(view, R.id.iv_spin1, "field 'ivSpin1'");
    view = finder.findRequiredView(source, R.id.iv_spin2, "field 'ivSpin2'");
    target.ivSpin2 = finder.castView(view, R.id.iv_spin2, "field 'ivSpin2'");
    view = finder.findRequiredView(source, R.id.iv_spin3, "field 'ivSpin3'");
    target.ivSpin3 = finder.castView(view, R.id.iv_spin3, "field 'ivSpin3'");
    view = finder.findRequiredView(source, R.id.iv_spin4, "field 'ivSpin4'");
    target.ivSpin4 = finder.castView(view, R.id.iv_spin4, "field 'ivSpin4'");
    view = finder.findRequiredView(source, R.id.iv_spin5, "field 'ivSpin5'");
    target.ivSpin5 = finder.castView(view, R.id.iv_spin5, "field 'ivSpin5'");
    view = finder.findRequiredView(source, R.id.iv_spin6, "field 'ivSpin6'");
    target.ivSpin6 = finder.castView(view, R.id.iv_spin6, "field 'ivSpin6'");
    view = finder.findRequiredView(source, R.id.iv_spin7, "field 'ivSpin7'");
    target.ivSpin7 = finder.castView(view, R.id.iv_spin7, "field 'ivSpin7'");
    view = finder.findRequiredView(source, R.id.iv_spin8, "field 'ivSpin8'");
    target.ivSpin8 = finder.castView(view, R.id.iv_spin8, "field 'ivSpin8'");
    view = finder.findRequiredView(source, R.id.iv_spin9, "field 'ivSpin9'");
    target.ivSpin9 = finder.castView(view, R.id.iv_spin9, "field 'ivSpin9'");
    view = finder.findRequiredView(source, R.id.iv_spin10, "field 'ivSpin10'");
    target.ivSpin10 = finder.castView(view, R.id.iv_spin10, "field 'ivSpin10'");
    view = finder.findRequiredView(source, R.id.iv_spin11, "field 'ivSpin11'");
    target.ivSpin11 = finder.castView(view, R.id.iv_spin11, "field 'ivSpin11'");
    view = finder.findRequiredView(source, R.id.iv_spin12, "field 'ivSpin12'");
    target.ivSpin12 = finder.castView(view, R.id.iv_spin12, "field 'ivSpin12'");
    view = finder.findRequiredView(source, R.id.iv_spin13, "field 'ivSpin13'");
    target.ivSpin13 = finder.castView(view, R.id.iv_spin13, "field 'ivSpin13'");
    view = finder.findRequiredView(source, R.id.iv_spin14, "field 'ivSpin14'");
    target.ivSpin14 = finder.castView(view, R.id.iv_spin14, "field 'ivSpin14'");
    view = finder.findRequiredView(source, R.id.iv_spin15, "field 'ivSpin15'");
    target.ivSpin15 = finder.castView(view, R.id.iv_spin15, "field 'ivSpin15'");
    view = finder.findRequiredView(source, R.id.iv_spin16, "field 'ivSpin16'");
    target.ivSpin16 = finder.castView(view, R.id.iv_spin16, "field 'ivSpin16'");
    view = finder.findRequiredView(source, R.id.iv_spin17, "field 'ivSpin17'");
    target.ivSpin17 = finder.castView(view, R.id.iv_spin17, "field 'ivSpin17'");
    view = finder.findRequiredView(source, R.id.iv_spin18, "field 'ivSpin18'");
    target.ivSpin18 = finder.castView(view, R.id.iv_spin18, "field 'ivSpin18'");
    view = finder.findRequiredView(source, R.id.iv_spin19, "field 'ivSpin19'");
    target.ivSpin19 = finder.castView(view, R.id.iv_spin19, "field 'ivSpin19'");
    view = finder.findRequiredView(source, R.id.iv_spin20, "field 'ivSpin20'");
    target.ivSpin20 = finder.castView(view, R.id.iv_spin20, "field 'ivSpin20'");
    view = finder.findRequiredView(source, R.id.iv_spin21, "field 'ivSpin21'");
    target.ivSpin21 = finder.castView(view, R.id.iv_spin21, "field 'ivSpin21'");
    view = finder.findRequiredView(source, R.id.iv_spin22, "field 'ivSpin22'");
    target.ivSpin22 = finder.castView(view, R.id.iv_spin22, "field 'ivSpin22'");
    view = finder.findRequiredView(source, R.id.iv_spin23, "field 'ivSpin23'");
    target.ivSpin23 = finder.castView(view, R.id.iv_spin23, "field 'ivSpin23'");
    view = finder.findRequiredView(source, R.id.iv_spin24, "field 'ivSpin24'");
    target.ivSpin24 = finder.castView(view, R.id.iv_spin24, "field 'ivSpin24'");
    view = finder.findRequiredView(source, R.id.iv_jc1, "field 'ivJc1'");
    target.ivJc1 = finder.castView(view, R.id.iv_jc1, "field 'ivJc1'");
    // gvYz takes the view with id rv_yz; castView accepts the class the field declares, so the
    // field's type has to match the view the layout puts under that id.
    view = finder.findRequiredView(source, R.id.rv_yz, "field 'gvYz'");
    target.gvYz = finder.castView(view, R.id.rv_yz, "field 'gvYz'");
    view = finder.findRequiredView(source, R.id.ll_yz, "field 'llYz'");
    target.llYz = finder.castView(view, R.id.ll_yz, "field 'llYz'");
    view = finder.findRequiredView(source, R.id.iv_jc2, "field 'ivJc2'");
    target.ivJc2 = finder.castView(view, R.id.iv_jc2, "field 'ivJc2'");
    view = finder.findRequiredView(source, R.id.fl_pk, "field 'flPk'");
    target.flPk = finder.castView(view, R.id.fl_pk, "field 'flPk'");
    // btnClear is only stored as a field here; no click handler is attached to it in this method.
    view = finder.findRequiredView(source, R.id.btn_clear, "field 'btnClear'");
    target.btnClear = finder.castView(view, R.id.btn_clear, "field 'btnClear'");
    // The description names both the field and onSure, so a missing btn_sure reports that the
    // click binding failed as well.
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // A DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs its queued reset, so a fast double tap calls onSure once, and a tap on btn_bull in that
    // window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the fragment instance passed to bind; the click goes straight to its onSure.
        target.onSure();
      }
    });
    // giftAmin is the field bound to gift_anim; code using this animation view refers to it by the
    // field name as spelled.
    view = finder.findRequiredView(source, R.id.gift_anim, "field 'giftAmin'");
    target.giftAmin = finder.castView(view, R.id.gift_anim, "field 'giftAmin'");
    view = finder.findRequiredView(source, R.id.iv_pk1, "field 'ivPk1'");
    target.ivPk1 = finder.castView(view, R.id.iv_pk1, "field 'ivPk1'");
    view = finder.findRequiredView(source, R.id.iv_pk2, "field 'ivPk2'");
    target.ivPk2 = finder.castView(view, R.id.iv_pk2, "field 'ivPk2'");
    view = finder.findRequiredView(source, R.id.iv_cc, "field 'ivCc'");
    target.ivCc = finder.castView(view, R.id.iv_cc, "field 'ivCc'");
    // btnYz is bound to btn_bull, so the bet unit button sits in the layout under that id, not
    // under one matching the field.
    view = finder.findRequiredView(source, R.id.btn_bull, "field 'btnYz' and method 'onSelectYz'");
    target.btnYz = finder.castView(view, R.id.btn_bull, "field 'btnYz'");
    // Same debouncing as for btn_sure; onSelectYz runs at most once per reset of the shared gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectYz();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_timer, "field 'tvTimer'");
    target.tvTimer = finder.castView(view, R.id.tv_timer, "field 'tvTimer'");
    // tvBillCount reads tv_bill_sum and tvWinCount further down reads tv_win_sum, so field names
    // and ids differ for both sums.
    view = finder.findRequiredView(source, R.id.tv_bill_sum, "field 'tvBillCount'");
    target.tvBillCount = finder.castView(view, R.id.tv_bill_sum, "field 'tvBillCount'");
    view = finder.findRequiredView(source, R.id.rv_yg1, "field 'rvYg1'");
    target.rvYg1 = finder.castView(view, R.id.rv_yg1, "field 'rvYg1'");
    view = finder.findRequiredView(source, R.id.rv_yg2, "field 'rvYg2'");
    target.rvYg2 = finder.castView(view, R.id.rv_yg2, "field 'rvYg2'");
    view = finder.findRequiredView(source, R.id.iv_yg1, "field 'ivYg1'");
    target.ivYg1 = finder.castView(view, R.id.iv_yg1, "field 'ivYg1'");
    view = finder.findRequiredView(source, R.id.iv_yg2, "field 'ivYg2'");
    target.ivYg2 = finder.castView(view, R.id.iv_yg2, "field 'ivYg2'");
    view = finder.findRequiredView(source, R.id.tv_win_sum, "field 'tvWinCount'");
    target.tvWinCount = finder.castView(view, R.id.tv_win_sum, "field 'tvWinCount'");
    view = finder.findRequiredView(source, R.id.rv_record, "field 'rvRecord'");
    target.rvRecord = finder.castView(view, R.id.rv_record, "field 'rvRecord'");
    view = finder.findRequiredView(source, R.id.fl_game, "field 'flGame'");
    target.flGame = finder.castView(view, R.id.fl_game, "field 'flGame'");
    // btnRecharge1 and btnRecharge come from tv_recharge1 and tv_recharge and get no click
    // listener here; their type is whatever the fields declare.
    view = finder.findRequiredView(source, R.id.tv_recharge1, "field 'btnRecharge1'");
    target.btnRecharge1 = finder.castView(view, R.id.tv_recharge1, "field 'btnRecharge1'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'btnRecharge'");
    target.btnRecharge = finder.castView(view, R.id.tv_recharge, "field 'btnRecharge'");
  }

  /**
   * Sets every field bind assigned back to null, in the same order, so the fragment holds no view
   * once its view is gone; the click listeners on btn_sure and btn_bull are left on their views.
   */
  @Override
  public void unbind(T target) {
    target.ivSky = null;
    target.ivSwk = null;
    target.ivSpin1 = null;
    target.ivSpin2 = null;
    target.ivSpin3 = null;
    target.ivSpin4 = null;
    target.ivSpin5 = null;
    target.ivSpin6 = null;
    target.ivSpin7 = null;
    target.ivSpin8 = null;
    target.ivSpin9 = null;
    target.ivSpin10 = null;
    target.ivSpin11 = null;
    target.ivSpin12 = null;
    target.ivSpin13 = null;
    target.ivSpin14 = null;
    target.ivSpin15 = null;
    target.ivSpin16 = null;
    target.ivSpin17 = null;
    target.ivSpin18 = null;
    target.ivSpin19 = null;
    target.ivSpin20 = null;
    target.ivSpin21 = null;
    target.ivSpin22 = null;
    target.ivSpin23 = null;
    target.ivSpin24 = null;
    target.ivJc1 = null;
    target.gvYz = null;
    target.llYz = null;
    target.ivJc2 = null;
    target.flPk = null;
    target.btnClear = null;
    target.btnSure = null;
    target.giftAmin = null;
    target.ivPk1 = null;
    target.ivPk2 = null;
    target.ivCc = null;
    target.btnYz = null;
    target.tvTimer = null;
    target.tvBillCount = null;
    target.rvYg1 = null;
    target.rvYg2 = null;
    target.ivYg1 = null;
    target.ivYg2 = null;
    target.tvWinCount = null;
    target.rvRecord = null;
    target.flGame = null;
    target.btnRecharge1 = null;
    target.btnRecharge = null;
  }
}
