/*
 * Wires a QianDaoDialog's views to its fields and its reward button to onReward, then clears those
 * fields again. bind looks up each of the 29 views by resource id in the source, casts it to the
 * type of the matching field and stores it on the target; the only listener it sets goes on
 * tv_reward. unbind sets the same 29 fields back to null, so it must run after bind, and the
 * target must not touch its views afterwards.
 */
package com.live.titi.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

/**
 * T is bounded by QianDaoDialog, so a subclass of the dialog is bound with the same field
 * assignments.
 */
public class QianDaoDialog$$ViewBinder<T extends QianDaoDialog> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object searched for views; QianDaoDialog passes itself after setContentView,
     * so each lookup runs against the dialog's loaded layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view in turn, between the lookup and the cast.
        View view;
        // findRequiredView throws an exception whose message includes the quoted description when
        // the id is absent, so every id here must exist in the dialog's layout; castView likewise
        // fails when the view is not of the field's type, e.g. tv_sign_reward1 must be a
        // DrawableTextView.
        view = finder.findRequiredView(source, R.id.tv_sign_day1, "field 'tvSignDay1'");
        target.tvSignDay1 = finder.castView(view, R.id.tv_sign_day1, "field 'tvSignDay1'");
        view = finder.findRequiredView(source, R.id.iv_sign_prog1, "field 'ivSignProg1'");
        target.ivSignProg1 = finder.castView(view, R.id.iv_sign_prog1, "field 'ivSignProg1'");
        view = finder.findRequiredView(source, R.id.tv_sign_reward1, "field 'tvSignReward1'");
        target.tvSignReward1 = finder.castView(view, R.id.tv_sign_reward1, "field 'tvSignReward1'");
        // Days 2 to 7 repeat the same day, progress and reward triple, in order, each with its own
        // ids.
        view = finder.findRequiredView(source, R.id.tv_sign_day2, "field 'tvSignDay2'");
        target.tvSignDay2 = finder.castView(view, R.id.tv_sign_day2, "field 'tvSignDay2'");
        view = finder.findRequiredView(source, R.id.iv_sign_prog2, "field 'ivSignProg2'");
        target.ivSignProg2 = finder.castView(view, R.id.iv_sign_prog2, "field 'ivSignProg2'");
        view = finder.findRequiredView(source, R.id.tv_sign_reward2, "field 'tvSignReward2'");
        target.tvSignReward2 = finder.castView(view, R.id.tv_sign_reward2, "field 'tvSignReward2'");
        view = finder.findRequiredView(source, R.id.tv_sign_day3, "field 'tvSignDay3'");
        target.tvSignDay3 = finder.castView(view, R.id.tv_sign_day3, "field 'tvSignDay3'");
        view = finder.findRequiredView(source, R.id.iv_sign_prog3, "field 'ivSignProg3'");
        target.ivSignProg3 = finder.castView(view, R.id.iv_sign_prog3, "field 'ivSignProg3'");
        view = finder.findRequiredView(source, R.id.tv_sign_reward3, "field 'tvSignReward3'");
        target.tvSignReward3 = finder.castView(view, R.id.tv_sign_reward3, "field 'tvSignReward3'");
        view = finder.findRequiredView(source, R.id.tv_sign_day4, "field 'tvSignDay4'");
        target.tvSignDay4 = finder.castView(view, R.id.tv_sign_day4, "field 'tvSignDay4'");
        view = finder.findRequiredView(source, R.id.iv_sign_prog4, "field 'ivSignProg4'");
        target.ivSignProg4 = finder.castView(view, R.id.iv_sign_prog4, "field 'ivSignProg4'");
        view = finder.findRequiredView(source, R.id.tv_sign_reward4, "field 'tvSignReward4'");
        target.tvSignReward4 = finder.castView(view, R.id.tv_sign_reward4, "field 'tvSignReward4'");
        view = finder.findRequiredView(source, R.id.tv_sign_day5, "field 'tvSignDay5'");
        target.tvSignDay5 = finder.castView(view, R.id.tv_sign_day5, "field 'tvSignDay5'");
        view = finder.findRequiredView(source, R.id.iv_sign_prog5, "field 'ivSignProg5'");
        target.ivSignProg5 = finder.castView(view, R.id.iv_sign_prog5, "field 'ivSignProg5'");
        view = finder.findRequiredView(source, R.id.tv_sign_reward5, "field 'tvSignReward5'");
        target.tvSignReward5 = finder.castView(view, R.id.tv_sign_reward5, "field 'tvSignReward5'");
        view = finder.findRequiredView(source, R.id.tv_sign_day6, "field 'tvSignDay6'");
        target.tvSignDay6 = finder.castView(view, R.id.tv_sign_day6, "field 'tvSignDay6'");
        view = finder.findRequiredView(source, R.id.iv_sign_prog6, "field 'ivSignProg6'");
        target.ivSignProg6 = finder.castView(view, R.id.iv_sign_prog6, "field 'ivSignProg6'");
        view = finder.findRequiredView(source, R.id.tv_sign_reward6, "field 'tvSignReward6'");
        target.tvSignReward6 = finder.castView(view, R.id.tv_sign_reward6, "field 'tvSignReward6'");
        view = finder.findRequiredView(source, R.id.tv_sign_day7, "field 'tvSignDay7'");
        target.tvSignDay7 = finder.castView(view, R.id.tv_sign_day7, "field 'tvSignDay7'");
        view = finder.findRequiredView(source, R.id.iv_sign_prog7, "field 'ivSignProg7'");
        target.ivSignProg7 = finder.castView(view, R.id.iv_sign_prog7, "field 'ivSignProg7'");
        view = finder.findRequiredView(source, R.id.tv_sign_reward7, "field 'tvSignReward7'");
        target.tvSignReward7 = finder.castView(view, R.id.tv_sign_reward7, "field 'tvSignReward7'");
        // The description names both the field and the click method, so a missing tv_reward
        // reports both bindings at once.
        view = finder.findRequiredView(source, R.id.tv_reward, "field 'tvReward' and method 'onReward'");
        target.tvReward = finder.castView(view, R.id.tv_reward, "field 'tvReward'");
        // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a quick
        // double tap does not run onReward twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it; each accepted tap goes
                // straight to QianDaoDialog.onReward.
                target.onReward();
            }
        });
        // The seven lottery-ticket labels are bound last, and none of them gets a listener.
        view = finder.findRequiredView(source, R.id.tv_sign_cjjh1, "field 'tvSignCjjh1'");
        target.tvSignCjjh1 = finder.castView(view, R.id.tv_sign_cjjh1, "field 'tvSignCjjh1'");
        view = finder.findRequiredView(source, R.id.tv_sign_cjjh2, "field 'tvSignCjjh2'");
        target.tvSignCjjh2 = finder.castView(view, R.id.tv_sign_cjjh2, "field 'tvSignCjjh2'");
        view = finder.findRequiredView(source, R.id.tv_sign_cjjh3, "field 'tvSignCjjh3'");
        target.tvSignCjjh3 = finder.castView(view, R.id.tv_sign_cjjh3, "field 'tvSignCjjh3'");
        view = finder.findRequiredView(source, R.id.tv_sign_cjjh4, "field 'tvSignCjjh4'");
        target.tvSignCjjh4 = finder.castView(view, R.id.tv_sign_cjjh4, "field 'tvSignCjjh4'");
        view = finder.findRequiredView(source, R.id.tv_sign_cjjh5, "field 'tvSignCjjh5'");
        target.tvSignCjjh5 = finder.castView(view, R.id.tv_sign_cjjh5, "field 'tvSignCjjh5'");
        view = finder.findRequiredView(source, R.id.tv_sign_cjjh6, "field 'tvSignCjjh6'");
        target.tvSignCjjh6 = finder.castView(view, R.id.tv_sign_cjjh6, "field 'tvSignCjjh6'");
        view = finder.findRequiredView(source, R.id.tv_sign_cjjh7, "field 'tvSignCjjh7'");
        target.tvSignCjjh7 = finder.castView(view, R.id.tv_sign_cjjh7, "field 'tvSignCjjh7'");
    }

    /**
     * Only clears fields: the click listener set in bind stays on the tv_reward view, and nothing
     * here removes it.
     */
    @Override
    public void unbind(T target) {
        target.tvSignDay1 = null;
        target.ivSignProg1 = null;
        target.tvSignReward1 = null;
        target.tvSignDay2 = null;
        target.ivSignProg2 = null;
        target.tvSignReward2 = null;
        target.tvSignDay3 = null;
        target.ivSignProg3 = null;
        target.tvSignReward3 = null;
        target.tvSignDay4 = null;
        target.ivSignProg4 = null;
        target.tvSignReward4 = null;
        target.tvSignDay5 = null;
        target.ivSignProg5 = null;
        target.tvSignReward5 = null;
        target.tvSignDay6 = null;
        target.ivSignProg6 = null;
        target.tvSignReward6 = null;
        target.tvSignDay7 = null;
        target.ivSignProg7 = null;
        target.tvSignReward7 = null;
        target.tvReward = null;
        target.tvSignCjjh1 = null;
        target.tvSignCjjh2 = null;
        target.tvSignCjjh3 = null;
        target.tvSignCjjh4 = null;
        target.tvSignCjjh5 = null;
        target.tvSignCjjh6 = null;
        target.tvSignCjjh7 = null;
    }
}
