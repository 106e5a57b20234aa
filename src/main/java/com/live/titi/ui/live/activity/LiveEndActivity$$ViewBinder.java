/*
 * Binds eight LiveEndActivity fields from the inflated layout. bind looks up each required id in
 * source, casts the view to the field's type and stores it on target, and unbind nulls the same
 * eight fields. No listeners are attached here; the close action is wired in the activity itself.
 */
package com.live.titi.ui.live.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.widget.image.SuperImageView;

public class LiveEndActivity$$ViewBinder<T extends LiveEndActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvSharecount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sharecount, "field 'tvSharecount'"), R.id.tv_sharecount, "field 'tvSharecount'");
        target.tvWatchcount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_watchcount, "field 'tvWatchcount'"), R.id.tv_watchcount, "field 'tvWatchcount'");
        target.tvMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
        target.tvDuration = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'"), R.id.tv_duration, "field 'tvDuration'");
        // ivClose is cast to TextView to match its field in LiveEndActivity. If the element at
        // iv_close is not a TextView, for example a plain ImageView, castView fails and bind
        // throws.
        target.ivClose = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
        target.ivZj = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_zj, "field 'ivZj'"), R.id.iv_zj, "field 'ivZj'");
        target.llLiveEndData = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_live_end_data, "field 'llLiveEndData'"), R.id.ll_live_end_data, "field 'llLiveEndData'");
        target.sivAvatar = (SuperImageView) finder.castView((View) finder.findRequiredView(source, R.id.siv_avatar, "field 'sivAvatar'"), R.id.siv_avatar, "field 'sivAvatar'");
    }

    @Override
    public void unbind(T target) {
        // Reached from LiveEndActivity.onDestroy through ButterKnife.unbind. After it, any read of
        // these fields yields null.
        target.tvSharecount = null;
        target.tvWatchcount = null;
        target.tvMoney = null;
        target.tvDuration = null;
        target.ivClose = null;
        target.ivZj = null;
        target.llLiveEndData = null;
        target.sivAvatar = null;
    }
}
