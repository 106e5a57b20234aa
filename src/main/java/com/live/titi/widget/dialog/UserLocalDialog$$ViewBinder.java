/*
 * Looks up each view of a UserLocalDialog layout by id into the target's fields, and connects the
 * close and copy buttons to its handlers. unbind nulls the same fields once the dialog is finished
 * with them.
 */
package com.live.titi.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class UserLocalDialog$$ViewBinder<T extends UserLocalDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required. A missing id or a wrong view type fails with the quoted field
    // description in the message, so the layout and field types must match.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.baseinfo, "field 'baseinfo'");
    target.baseinfo = finder.castView(view, R.id.baseinfo, "field 'baseinfo'");
    view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onClose'");
    target.ibClose = finder.castView(view, R.id.ib_close, "field 'ibClose'");
    // Debounced, so rapid repeat taps on close do not call onClose again within the same burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_focus_num, "field 'tvFocusNum'");
    target.tvFocusNum = finder.castView(view, R.id.tv_focus_num, "field 'tvFocusNum'");
    view = finder.findRequiredView(source, R.id.tv_follow_num, "field 'tvFollowNum'");
    target.tvFollowNum = finder.castView(view, R.id.tv_follow_num, "field 'tvFollowNum'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    // tv_copy is bound only to a listener, which is why unbind below has no field for it.
    view = finder.findRequiredView(source, R.id.tv_copy, "method 'onClickCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopy(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind remain on the views; only the field references are dropped.
    target.ivAvatar = null;
    target.tvDes = null;
    target.tvUsername = null;
    target.tvLevel = null;
    target.baseinfo = null;
    target.ibClose = null;
    target.tvFocusNum = null;
    target.tvFollowNum = null;
    target.tvId = null;
  }
}
