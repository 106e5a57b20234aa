/*
 * Binds R.id.dialog_close in ZyszDesDialog to onClose through a debounced click listener. unbind
 * does nothing, as no fields are kept.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class ZyszDesDialog$$ViewBinder<T extends ZyszDesDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife throws if the view is absent; the string names the method in that error.
        view = (View) finder.findRequiredView(source, R.id.dialog_close, "method 'onClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
