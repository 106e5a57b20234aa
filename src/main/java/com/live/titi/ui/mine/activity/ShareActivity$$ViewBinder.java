/*
 * Connects ShareActivity's view fields and click handlers to the views in a layout source, and
 * clears those fields again on unbind. bind looks up each id with findRequiredView and casts the
 * result to the field's type. For clickable views it also attaches a DebouncingOnClickListener
 * that forwards the click to a method on the activity. unbind nulls only the fields, so the
 * listeners stay on the views. ShareActivity calls bind in onCreate right after setContentView, so
 * every id used here must exist in activity_share.
 */
package com.live.titi.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because each anonymous listener below captures it and calls back into the
   * activity after bind has returned.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup makes bind fail when the id is absent from the layout, and the quoted text
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.siv_avatar, "field 'sivAvatar'");
    target.sivAvatar = finder.castView(view, R.id.siv_avatar, "field 'sivAvatar'");
    view = finder.findRequiredView(source, R.id.iv_QRcode, "field 'ivQRcode'");
    target.ivQRcode = finder.castView(view, R.id.iv_QRcode, "field 'ivQRcode'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    // The chat and timeline buttons both forward to onShare with the clicked view, and onShare
    // tells them apart by view id.
    view = finder.findRequiredView(source, R.id.share_weixin, "field 'shareWeixin' and method 'onShare'");
    target.shareWeixin = finder.castView(view, R.id.share_weixin, "field 'shareWeixin'");
    // The debouncing listener drops a second click that lands before the first has been handled,
    // so one tap sends one share request.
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
    // Cancel calls onBack with no argument, which simply finishes the activity.
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onBack'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_info, "field 'rlInfo'");
    target.rlInfo = finder.castView(view, R.id.rl_info, "field 'rlInfo'");
    // share_qq, share_qqkj and share_wb have no backing field, so only a listener is attached and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.share_qq, "method 'shareToQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.share_qqkj, "method 'shareToQzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToQzone();
      }
    });
    view = finder.findRequiredView(source, R.id.share_wb, "method 'shareToWb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareToWb();
      }
    });
  }

  /**
   * Nine fields are cleared here; the views keep their click listeners.
   */
  @Override
  public void unbind(T target) {
    target.sivAvatar = null;
    target.ivQRcode = null;
    target.tvUsername = null;
    target.tvId = null;
    target.tvHint = null;
    target.shareWeixin = null;
    target.shareFriendcircle = null;
    target.tvCancel = null;
    target.rlInfo = null;
  }
}
