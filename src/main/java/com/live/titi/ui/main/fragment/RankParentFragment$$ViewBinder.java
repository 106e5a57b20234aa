/*
 * Finds the pager and the tab strip by id in the layout and stores them in a RankParentFragment's
 * fields; unbind sets both fields back to null.
 */
package com.live.titi.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.widget.viewpager.NoScrollViewPager;
import com.live.titi.widget.viewpager.PagerSlidingTabStrip;

public class RankParentFragment$$ViewBinder<T extends RankParentFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
        // castView returns the view as the field's own type, here NoScrollViewPager, so a layout
        // element of another type makes this step fail.
        target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabStrip'");
        target.tabStrip = finder.castView(view, R.id.tabs, "field 'tabStrip'");
    }

    @Override public void unbind(T target) {
        target.vpContent = null;
        target.tabStrip = null;
    }
}
