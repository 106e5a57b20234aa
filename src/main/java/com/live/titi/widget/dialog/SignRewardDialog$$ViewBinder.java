/*
 * Binds SignRewardDialog's reward label, animation image and lottery-ticket label by id and casts
 * each to its field's type; unbind nulls the same three fields.
 */
package com.live.titi.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.live.titi.R;

public class SignRewardDialog$$ViewBinder<T extends SignRewardDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each id must exist in the reward layout, since findRequiredView throws otherwise, naming
        // the field.
        view = finder.findRequiredView(source, R.id.tv_reward, "field 'tvReward'");
        target.tvReward = finder.castView(view, R.id.tv_reward, "field 'tvReward'");
        view = finder.findRequiredView(source, R.id.iv_sign_anim, "field 'ivSignAnim'");
        target.ivSignAnim = finder.castView(view, R.id.iv_sign_anim, "field 'ivSignAnim'");
        view = finder.findRequiredView(source, R.id.tv_cjjh, "field 'tvCjjh'");
        target.tvCjjh = finder.castView(view, R.id.tv_cjjh, "field 'tvCjjh'");
    }

    @Override
    public void unbind(T target) {
        target.tvReward = null;
        target.ivSignAnim = null;
        target.tvCjjh = null;
    }
}
