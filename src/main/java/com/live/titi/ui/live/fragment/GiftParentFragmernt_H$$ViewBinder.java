/*
 * Connects GiftParentFragmernt_H to its inflated layout: bind looks up each required view by id,
 * casts it into the matching field of the target and attaches click listeners, while unbind clears
 * those eleven fields so the fragment drops its view references. The recharge buttons and the give
 * button get debounced listeners, so bursts of taps collapse into single calls.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class GiftParentFragmernt_H$$ViewBinder<T extends GiftParentFragmernt_H> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id makes findRequiredView fail, using the quoted text to name the field or method
     * that view was meant for; castView assigns the found view to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_gift, "field 'flGift'");
        target.flGift = finder.castView(view, R.id.fl_gift, "field 'flGift'");
        view = finder.findRequiredView(source, R.id.iv_bird, "field 'ivBird'");
        target.ivBird = finder.castView(view, R.id.iv_bird, "field 'ivBird'");
        view = finder.findRequiredView(source, R.id.igift_money, "field 'igiftMoney'");
        target.igiftMoney = finder.castView(view, R.id.igift_money, "field 'igiftMoney'");
        // Both recharge buttons call goRecharge, so whichever one onResume leaves visible opens
        // the same recharge screen.
        view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'goRecharge'");
        target.btnRecharge = finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.goRecharge();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_recharge1, "field 'btnRecharge1' and method 'goRecharge'");
        target.btnRecharge1 = finder.castView(view, R.id.btn_recharge1, "field 'btnRecharge1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.goRecharge();
            }
        });
        // Only the give button sends a gift on click; the repeated sending on a held tvLj is set
        // up by the fragment itself.
        view = finder.findRequiredView(source, R.id.btn_give, "field 'btnGive' and method 'onSendGift'");
        target.btnGive = finder.castView(view, R.id.btn_give, "field 'btnGive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onSendGift();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_lj, "field 'tvLj'");
        target.tvLj = finder.castView(view, R.id.tv_lj, "field 'tvLj'");
        view = finder.findRequiredView(source, R.id.fl_lj, "field 'flLj'");
        target.flLj = finder.castView(view, R.id.fl_lj, "field 'flLj'");
        view = finder.findRequiredView(source, R.id.rb_lw, "field 'rbLw'");
        target.rbLw = finder.castView(view, R.id.rb_lw, "field 'rbLw'");
        view = finder.findRequiredView(source, R.id.rb_xylw, "field 'rbXylw'");
        target.rbXylw = finder.castView(view, R.id.rb_xylw, "field 'rbXylw'");
        view = finder.findRequiredView(source, R.id.rg_lw, "field 'rgLw'");
        target.rgLw = finder.castView(view, R.id.rg_lw, "field 'rgLw'");
    }

    /**
     * Runs from the fragment's onDestroyView; after it every bound field is null, which the
     * fragment's delayed callbacks check before touching views.
     */
    @Override public void unbind(T target) {
        target.flGift = null;
        target.ivBird = null;
        target.igiftMoney = null;
        target.btnRecharge = null;
        target.btnRecharge1 = null;
        target.btnGive = null;
        target.tvLj = null;
        target.flLj = null;
        target.rbLw = null;
        target.rbXylw = null;
        target.rgLw = null;
    }
}
