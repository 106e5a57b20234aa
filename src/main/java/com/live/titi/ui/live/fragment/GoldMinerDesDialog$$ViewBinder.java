/*
 * Finds the required dialog_close view in a GoldMinerDesDialog and makes a debounced click on it
 * call onClose; unbind has nothing to clear because no field is bound.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class GoldMinerDesDialog$$ViewBinder<T extends GoldMinerDesDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dialog_close, "method 'onClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClose();
            }
        });
    }

    @Override public void unbind(T target) {
    }
}
