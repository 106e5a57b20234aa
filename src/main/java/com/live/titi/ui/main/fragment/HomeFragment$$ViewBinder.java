/*
 * Connects a HomeFragment to its inflated layout: bind looks up each view id in source, stores the
 * views that have fields into the fragment, and routes clicks on four views to fragment methods.
 * unbind later clears those fields. The fragment calls bind after inflating its layout and unbind
 * when its view is destroyed.
 */
package com.live.titi.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;
import com.live.titi.widget.viewpager.PagerSlidingTabStrip;

/**
 * T is bounded by HomeFragment, so the binder can assign the package-private view fields declared
 * in that class from within the same package.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from source,
        // and castView fails with the same description when the view is not of the declared type.
        target.vpContent = finder.<ViewPager>castView((View) finder.findRequiredView(source, R.id.vp_content, "field 'vpContent'"), R.id.vp_content, "field 'vpContent'");
        target.tabStrip = finder.<PagerSlidingTabStrip>castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabStrip'"), R.id.tabs, "field 'tabStrip'");
        target.flTab = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.fl_tab, "field 'flTab'"), R.id.fl_tab, "field 'flTab'");
        target.tvCjNum = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.redPoint_cj, "field 'tvCjNum'"), R.id.redPoint_cj, "field 'tvCjNum'");
        target.tvRwNum = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.redPoint_rw, "field 'tvRwNum'"), R.id.redPoint_rw, "field 'tvRwNum'");
        // One local is reused for each click target, because the listeners only need the view long
        // enough to attach to it.
        View view;
        // btn_yx is both a field and a click target, so a single lookup serves both purposes.
        view = (View) finder.findRequiredView(source, R.id.btn_yx, "field 'btn_yx' and method 'showGame'");
        target.btn_yx = finder.<ImageView>castView(view, R.id.btn_yx, "field 'btn_yx'");
        // The debouncing listener drops further clicks that arrive before it re-enables itself, so
        // a rapid double tap calls showGame once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showGame(v);
            }
        });
        // tv_search, btn_cj and btn_rw have no fields, so they are only looked up to attach their
        // click handlers.
        view = (View) finder.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearch(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_cj, "method 'showCj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showCj(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_rw, "method 'goRwPage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goRwPage(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six fields are cleared; the click listeners set in bind stay attached to their
        // views.
        target.vpContent = null;
        target.tabStrip = null;
        target.flTab = null;
        target.tvCjNum = null;
        target.tvRwNum = null;
        target.btn_yx = null;

    }
}
