/*
 * Copies each view of the fragment_laba layout into the matching field of a LabaFragment, attaches
 * click listeners that call the fragment's handler methods, and nulls those same fields on unbind.
 * The fragment calls bind right after inflating and before initView, which reads these fields.
 * After unbind, the fragment's delayed callbacks detect the torn-down view by null-checking the
 * fields.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

/**
 * Binds the fragment's views, and wires the click handlers for the spin, the lines, the pay table,
 * the red packet, iv_line and the two recharge buttons onto the fragment.
 * DebouncingOnClickListener drops rapid repeated clicks.
 */
public class LabaFragment$$ViewBinder<T extends com.live.titi.ui.live.fragment.LabaFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is looked up with findRequiredView, which fails with an error naming the quoted
     * field or method when the id is absent. It is then cast to the field's declared type. A
     * layout change that drops or retypes any of these ids therefore breaks at runtime, not at
     * compile time.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.igift_money, "field 'igiftMoney'");
        target.igiftMoney = finder.castView(view, R.id.igift_money, "field 'igiftMoney'");
        // The spin view both fills ivSpin and gets a listener. Its clicks reach onLaba, which
        // either starts a spin or, when one is running, stops it and shows the result.
        view = finder.findRequiredView(source, R.id.iv_spin, "field 'ivSpin' and method 'onLaba'");
        target.ivSpin = finder.castView(view, R.id.iv_spin, "field 'ivSpin'");
        // The listener holds the final target and calls its method directly. unbind clears only
        // fields, so these listeners stay attached to the views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onLaba();
                }
        });
        view = finder.findRequiredView(source, R.id.btn_bulls, "field 'btnBulls'");
        target.btnBulls = finder.castView(view, R.id.btn_bulls, "field 'btnBulls'");
        // btnLines is stored and also routes clicks to onChooseLine, which the fragment ignores
        // while a spin is running.
        view = finder.findRequiredView(source, R.id.btn_lines, "field 'btnLines' and method 'onChooseLine'");
        target.btnLines = finder.castView(view, R.id.btn_lines, "field 'btnLines'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onChooseLine();
                }
        });
        view = finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
        target.ivMoney = finder.castView(view, R.id.iv_money, "field 'ivMoney'");
        view = finder.findRequiredView(source, R.id.iv_win, "field 'ivWin'");
        target.ivWin = finder.castView(view, R.id.iv_win, "field 'ivWin'");
        // The red-packet image is both a field and the claim button. The fragment enables or
        // disables it to match the countdown state.
        view = finder.findRequiredView(source, R.id.redpack, "field 'redpack' and method 'onGetRedPacket'");
        target.redpack = finder.castView(view, R.id.redpack, "field 'redpack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onGetRedPacket();
                }
        });
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.fl_redpacket, "field 'flRedpacket'");
        target.flRedpacket = finder.castView(view, R.id.fl_redpacket, "field 'flRedpacket'");
        // ivPay opens the pay table dialog through showPayTable, which does nothing while a spin
        // is running.
        view = finder.findRequiredView(source, R.id.iv_pay, "field 'ivPay' and method 'showPayTable'");
        target.ivPay = finder.castView(view, R.id.iv_pay, "field 'ivPay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.showPayTable();
                }
        });
        // The five reel RecyclerViews are bound in column order. The fragment treats rvLaba1 as
        // column 0 of each row in the spin response.
        view = finder.findRequiredView(source, R.id.rv_laba1, "field 'rvLaba1'");
        target.rvLaba1 = finder.castView(view, R.id.rv_laba1, "field 'rvLaba1'");
        view = finder.findRequiredView(source, R.id.rv_laba2, "field 'rvLaba2'");
        target.rvLaba2 = finder.castView(view, R.id.rv_laba2, "field 'rvLaba2'");
        view = finder.findRequiredView(source, R.id.rv_laba3, "field 'rvLaba3'");
        target.rvLaba3 = finder.castView(view, R.id.rv_laba3, "field 'rvLaba3'");
        view = finder.findRequiredView(source, R.id.rv_laba4, "field 'rvLaba4'");
        target.rvLaba4 = finder.castView(view, R.id.rv_laba4, "field 'rvLaba4'");
        view = finder.findRequiredView(source, R.id.rv_laba5, "field 'rvLaba5'");
        target.rvLaba5 = finder.castView(view, R.id.rv_laba5, "field 'rvLaba5'");
        view = finder.findRequiredView(source, R.id.fl_content, "field 'flContnet'");
        target.flContnet = finder.castView(view, R.id.fl_content, "field 'flContnet'");
        view = finder.findRequiredView(source, R.id.tv_dj, "field 'tvDj'");
        target.tvDj = finder.castView(view, R.id.tv_dj, "field 'tvDj'");
        view = finder.findRequiredView(source, R.id.tv_cjdj, "field 'tvCjdj'");
        target.tvCjdj = finder.castView(view, R.id.tv_cjdj, "field 'tvCjdj'");
        view = finder.findRequiredView(source, R.id.tv_tdj, "field 'tvTdj'");
        target.tvTdj = finder.castView(view, R.id.tv_tdj, "field 'tvTdj'");
        view = finder.findRequiredView(source, R.id.fl_line, "field 'flLine'");
        target.flLine = finder.castView(view, R.id.fl_line, "field 'flLine'");
        view = finder.findRequiredView(source, R.id.iv_sd, "field 'ivSd'");
        target.ivSd = finder.castView(view, R.id.iv_sd, "field 'ivSd'");
        view = finder.findRequiredView(source, R.id.iv_bk, "field 'ivBk'");
        target.ivBk = finder.castView(view, R.id.iv_bk, "field 'ivBk'");
        view = finder.findRequiredView(source, R.id.iv_jc_sd, "field 'ivJcSd'");
        target.ivJcSd = finder.castView(view, R.id.iv_jc_sd, "field 'ivJcSd'");
        view = finder.findRequiredView(source, R.id.iv_total, "field 'ivTotal'");
        target.ivTotal = finder.castView(view, R.id.iv_total, "field 'ivTotal'");
        view = finder.findRequiredView(source, R.id.rtv_win_money, "field 'rtvWinMoney'");
        target.rtvWinMoney = finder.castView(view, R.id.rtv_win_money, "field 'rtvWinMoney'");
        // iv_line gets only a listener and no field, so the fragment keeps no reference to this
        // view.
        view = (View) finder.findRequiredView(source, R.id.iv_line, "method 'onMiskClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onMiskClick();
                }
        });
        // Both recharge buttons are stored as fields and route to goRecharge. In onResume the
        // fragment shows exactly one of them, depending on whether the user has recharged before.
        view = (View) finder.findRequiredView(source, R.id.btn_recharge, "method 'goRecharge'");
        target.btnRecharge = finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.goRecharge();
                }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_recharge1, "method 'goRecharge'");
        target.btnRecharge1 = finder.castView(view, R.id.btn_recharge1, "field 'btnRecharge1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.goRecharge();
                }
        });
    }

    /**
     * Nulls all 27 fields bound above but does not detach listeners. Runnables and timer callbacks
     * in the fragment check fields such as ivSpin, igiftMoney, rtvWinMoney, tvTime and redpack for
     * null so they stop after this runs.
     */
    @Override
    public void unbind(T target) {
        target.igiftMoney = null;
        target.ivSpin = null;
        target.btnBulls = null;
        target.btnLines = null;
        target.ivMoney = null;
        target.ivWin = null;
        target.redpack = null;
        target.tvTime = null;
        target.flRedpacket = null;
        target.ivPay = null;
        target.rvLaba1 = null;
        target.rvLaba2 = null;
        target.rvLaba3 = null;
        target.rvLaba4 = null;
        target.rvLaba5 = null;
        target.flContnet = null;
        target.tvDj = null;
        target.tvCjdj = null;
        target.tvTdj = null;
        target.flLine = null;
        target.ivSd = null;
        target.ivBk = null;
        target.ivJcSd = null;
        target.ivTotal = null;
        target.rtvWinMoney = null;
        target.btnRecharge = null;
        target.btnRecharge1 = null;
    }
}
