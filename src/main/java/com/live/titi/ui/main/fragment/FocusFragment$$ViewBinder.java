/*
 * Binds FocusFragment's recycler view and swipe layout by id from the inflated view, and clears
 * both fields again on unbind.
 */
package com.live.titi.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.widget.recyclerview.ObservableRecyclerView;
import com.live.titi.widget.swipe.SwipeTopBottomLayout;

public class FocusFragment$$ViewBinder<T extends FocusFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the field name in its message if the id is absent, so both
        // views must exist in the layout.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'rvContent'");
        target.rvContent = finder.castView(view, R.id.recyclerView, "field 'rvContent'");
        view = finder.findRequiredView(source, R.id.layout_refresh, "field 'mSwipeLayout'");
        target.mSwipeLayout = finder.castView(view, R.id.layout_refresh, "field 'mSwipeLayout'");
    }

    @Override public void unbind(T target) {
        // After this, both fields are null; FocusFragment's null checks on mSwipeLayout rely on
        // that.
        target.rvContent = null;
        target.mSwipeLayout = null;
    }
}
