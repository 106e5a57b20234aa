/*
 * Connects SimpleShareActivity's layout to its fields and click handlers for ButterKnife. bind
 * looks up each required view by id in the source, casts it to the field's type and stores it on
 * the target. Six of the views also get a click listener that forwards to a method of the target.
 * unbind clears all thirteen fields that bind set, so it undoes bind and leaves the fields null
 * until bind runs again.
 */
package com.live.titi.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class SimpleShareActivity$$ViewBinder<T extends com.live.titi.ui.main.activity.SimpleShareActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming this field when the id is absent from the
        // layout, so every id bound here must exist in the activity's layout; the quoted
        // description is only used in that message.
        view = finder.findRequiredView(source, R.id.siv_avatar, "field 'sivAvatar'");
        // castView casts to the field's declared type; a layout view of a different type makes
        // this step fail with a message naming the field.
        target.sivAvatar = finder.castView(view, R.id.siv_avatar, "field 'sivAvatar'");
        view = finder.findRequiredView(source, R.id.iv_QRcode, "field 'ivQRcode'");
        target.ivQRcode = finder.castView(view, R.id.iv_QRcode, "field 'ivQRcode'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
        target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
        view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
        target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
        view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
        view = finder.findRequiredView(source, R.id.share_weixin, "field 'shareWeixin' and method 'onShare'");
        target.shareWeixin = finder.castView(view, R.id.share_weixin, "field 'shareWeixin'");
        // The Weixin and friend-circle buttons both pass the clicked view to onShare, which tells
        // them apart by id. DebouncingOnClickListener ignores clicks that arrive before the
        // previous one has been dispatched, so a fast double tap fires onShare once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.share_friendcircle, "field 'shareFriendcircle' and method 'onShare'");
        target.shareFriendcircle = finder.castView(view, R.id.share_friendcircle, "field 'shareFriendcircle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onBack'");
        target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
        // Cancel maps to onBack, which takes no argument, so the clicked view is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // rlInfo gets no listener; the activity reads its drawing cache as the image to share.
        view = finder.findRequiredView(source, R.id.rl_info, "field 'rlInfo'");
        target.rlInfo = finder.castView(view, R.id.rl_info, "field 'rlInfo'");
        view = finder.findRequiredView(source, R.id.share_qq, "field 'shareQq' and method 'shareToQQ'");
        target.shareQq = finder.castView(view, R.id.share_qq, "field 'shareQq'");
        // The QQ and Qzone buttons go to no-argument handlers, so the clicked view is dropped here
        // as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareToQQ();
            }
        });
        view = finder.findRequiredView(source, R.id.share_qqkj, "field 'shareQqkj' and method 'shareToQzone'");
        target.shareQqkj = finder.castView(view, R.id.share_qqkj, "field 'shareQqkj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareToQzone();
            }
        });
        view = finder.findRequiredView(source, R.id.share_wb, "field 'shareWb' and method 'shareToWb'");
        target.shareWb = finder.castView(view, R.id.share_wb, "field 'shareWb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareToWb();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
        target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views; any use of them after
        // unbind sees null until the next bind.
        target.sivAvatar = null;
        target.ivQRcode = null;
        target.tvUsername = null;
        target.tvId = null;
        target.tvHint = null;
        target.shareWeixin = null;
        target.shareFriendcircle = null;
        target.tvCancel = null;
        target.rlInfo = null;
        target.shareQq = null;
        target.shareQqkj = null;
        target.shareWb = null;
        target.llShare = null;
    }
}
