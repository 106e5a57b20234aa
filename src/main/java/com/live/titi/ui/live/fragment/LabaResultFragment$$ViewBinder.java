/*
 * Connects the fragment's fifteen grid ImageViews and its line ImageView to the fields of the same
 * names, and clears those fields again. The fragment calls ButterKnife.bind in onCreateView, which
 * runs bind, and ButterKnife.unbind in onDestroyView, which runs unbind.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.live.titi.R;

/**
 * The type parameter lets the same binding serve LabaResultFragment or any subclass of it, since
 * the fields are reached through target.
 */
public class LabaResultFragment$$ViewBinder<T extends LabaResultFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local holds each looked-up view in turn, because every lookup is cast and
        // stored in its field right away.
        View view;
        // findRequiredView fails with an exception naming the quoted field if the id is absent
        // from the inflated layout, so every view listed here must exist in fragment_laba_result.
        view = finder.findRequiredView(source, R.id.lb_item1, "field 'lbItem1'");
        // castView takes its result type from the field being assigned, ImageView here, and
        // reports the same field description if the view has another type.
        target.lbItem1 = finder.castView(view, R.id.lb_item1, "field 'lbItem1'");
        view = finder.findRequiredView(source, R.id.lb_item2, "field 'lbItem2'");
        target.lbItem2 = finder.castView(view, R.id.lb_item2, "field 'lbItem2'");
        view = finder.findRequiredView(source, R.id.lb_item3, "field 'lbItem3'");
        target.lbItem3 = finder.castView(view, R.id.lb_item3, "field 'lbItem3'");
        view = finder.findRequiredView(source, R.id.lb_item4, "field 'lbItem4'");
        target.lbItem4 = finder.castView(view, R.id.lb_item4, "field 'lbItem4'");
        view = finder.findRequiredView(source, R.id.lb_item5, "field 'lbItem5'");
        target.lbItem5 = finder.castView(view, R.id.lb_item5, "field 'lbItem5'");
        view = finder.findRequiredView(source, R.id.lb_item6, "field 'lbItem6'");
        target.lbItem6 = finder.castView(view, R.id.lb_item6, "field 'lbItem6'");
        view = finder.findRequiredView(source, R.id.lb_item7, "field 'lbItem7'");
        target.lbItem7 = finder.castView(view, R.id.lb_item7, "field 'lbItem7'");
        view = finder.findRequiredView(source, R.id.lb_item8, "field 'lbItem8'");
        target.lbItem8 = finder.castView(view, R.id.lb_item8, "field 'lbItem8'");
        view = finder.findRequiredView(source, R.id.lb_item9, "field 'lbItem9'");
        target.lbItem9 = finder.castView(view, R.id.lb_item9, "field 'lbItem9'");
        view = finder.findRequiredView(source, R.id.lb_item10, "field 'lbItem10'");
        target.lbItem10 = finder.castView(view, R.id.lb_item10, "field 'lbItem10'");
        view = finder.findRequiredView(source, R.id.lb_item11, "field 'lbItem11'");
        target.lbItem11 = finder.castView(view, R.id.lb_item11, "field 'lbItem11'");
        view = finder.findRequiredView(source, R.id.lb_item12, "field 'lbItem12'");
        target.lbItem12 = finder.castView(view, R.id.lb_item12, "field 'lbItem12'");
        view = finder.findRequiredView(source, R.id.lb_item13, "field 'lbItem13'");
        target.lbItem13 = finder.castView(view, R.id.lb_item13, "field 'lbItem13'");
        view = finder.findRequiredView(source, R.id.lb_item14, "field 'lbItem14'");
        target.lbItem14 = finder.castView(view, R.id.lb_item14, "field 'lbItem14'");
        view = finder.findRequiredView(source, R.id.lb_item15, "field 'lbItem15'");
        target.lbItem15 = finder.castView(view, R.id.lb_item15, "field 'lbItem15'");
        view = finder.findRequiredView(source, R.id.iv_line, "field 'ivLine'");
        target.ivLine = finder.castView(view, R.id.iv_line, "field 'ivLine'");
    }

    @Override
    public void unbind(T target) {
        // After these assignments the fragment's fields read null, which is what
        // showSingleLineAnim tests on lbItem1 to stop a pending delayed callback once the view is
        // gone.
        target.lbItem1 = null;
        target.lbItem2 = null;
        target.lbItem3 = null;
        target.lbItem4 = null;
        target.lbItem5 = null;
        target.lbItem6 = null;
        target.lbItem7 = null;
        target.lbItem8 = null;
        target.lbItem9 = null;
        target.lbItem10 = null;
        target.lbItem11 = null;
        target.lbItem12 = null;
        target.lbItem13 = null;
        target.lbItem14 = null;
        target.lbItem15 = null;
        target.ivLine = null;
    }
}
