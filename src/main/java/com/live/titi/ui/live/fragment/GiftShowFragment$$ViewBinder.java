/*
 * Binds the gift display view llgiftcontent into GiftShowFragment's rewardLayout field when the
 * view is built, and clears that field again in unbind.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.live.titi.R;

public class GiftShowFragment$$ViewBinder<T extends GiftShowFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.llgiftcontent, "field 'rewardLayout'");
        target.rewardLayout = finder.castView(view, R.id.llgiftcontent, "field 'rewardLayout'");
    }

    @Override public void unbind(T target) {
        target.rewardLayout = null;
    }
}
