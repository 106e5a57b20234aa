package com.live.titi.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

/**
 * Wires the click handlers for iv_line and the two recharge buttons onto the fragment.
 * DebouncingOnClickListener drops rapid repeated clicks.
 */
public class LabaFragment$$ViewBinder<T extends com.live.titi.ui.live.fragment.LabaFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_line, "method 'onMiskClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.onMiskClick();
                }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_recharge, "method 'goRecharge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked
            ) {
                target.goRecharge();
                }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_recharge1, "method 'goRecharge'");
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
     * Nothing is released, because only listeners were set and no fields were assigned.
     */
    @Override
    public void unbind(T target) {
    }
}
