/*
 * Connects ShareDialog to its layout. bind finds six required views by id. The two chat-share
 * buttons and the cancel text are stored in fields and also get click handlers, while share_qq,
 * share_qqkj and share_wb only get handlers. unbind clears the three stored fields but leaves the
 * listeners on the views.
 */
package com.live.titi.widget.dialog.wheel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.share_weixin, "field 'shareWeixin' and method 'onShare'");
    target.shareWeixin = finder.castView(view, R.id.share_weixin, "field 'shareWeixin'");
    // Both chat buttons call the same onShare and pass the tapped view, which is how onShare
    // chooses between a direct chat and the timeline.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_friendcircle, "field 'shareFriendcircle' and method 'onShare'");
    target.shareFriendcircle = finder.castView(view, R.id.share_friendcircle, "field 'shareFriendcircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShare(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onClose'");
    target.tvCancel = finder.castView(view, R.id.tvCancel, "field 'tvCancel'");
    // Every handler here is debounced, so a quick double tap runs its method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClose();
      }
    });
    // No field backs this button; it is looked up only to attach the click handler, and
    // findRequiredView fails if the layout lacks it.
    view = finder.findRequiredView(source, R.id.share_qq, "method 'shareToQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.share_qqkj, "method 'shareToQzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToQzone();
      }
    });
    view = finder.findRequiredView(source, R.id.share_wb, "method 'shareToWb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToWb();
      }
    });
  }

  @Override public void unbind(T target) {
    target.shareWeixin = null;
    target.shareFriendcircle = null;
    target.tvCancel = null;
  }
}
