/*
 * Looks up the pager and the tab strip by id in the inflated layout and stores them in a
 * RankFragment's fields, then sets those fields back to null on unbind.
 */
package com.live.titi.ui.main.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.widget.viewpager.PagerSlidingTabStrip;

public class RankFragment$$ViewBinder<T extends RankFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes this lookup fail at once, and the quoted field name goes into that
        // failure message.
        view = finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'");
        target.vpContent = finder.castView(view, R.id.vp_content, "field 'vpContent'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabStrip'");
        target.tabStrip = finder.castView(view, R.id.tabs, "field 'tabStrip'");
    }

    @Override public void unbind(T target) {
        target.vpContent = null;
        target.tabStrip = null;
    }
}
