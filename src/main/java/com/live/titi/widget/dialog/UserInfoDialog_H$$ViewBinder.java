/*
 * Looks up each view of a UserInfoDialog_H layout by id, casts it into the matching field of the
 * target, and attaches click listeners that forward to the target's handler methods. bind must run
 * after the dialog's content view is set, because every lookup is required. unbind clears the same
 * fields, so the dialog stops holding references to its views.
 */
package com.live.titi.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class UserInfoDialog_H$$ViewBinder<T extends UserInfoDialog_H> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted description in its message, if the id is missing
    // from the layout. castView fails the same way if the view is not of the field's type, so
    // layout ids and field types must stay in step.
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
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tv_focus'");
    target.tv_focus = finder.castView(view, R.id.tv_focus, "field 'tv_focus'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg' and method 'goChatMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    // DebouncingOnClickListener suppresses clicks that arrive in rapid succession, so a quick
    // double tap does not run goChatMsg, and open chat, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChatMsg();
      }
    });
    // The close button is both stored in a field and wired to onClose, which routes through the
    // dialog's overridden dismiss.
    view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onClose'");
    target.ibClose = finder.castView(view, R.id.ib_close, "field 'ibClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jinyan, "field 'tvJinyan' and method 'onJinyan'");
    target.tvJinyan = finder.castView(view, R.id.tv_jinyan, "field 'tvJinyan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJinyan();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tichu, "field 'tvTichu' and method 'onTichu'");
    target.tvTichu = finder.castView(view, R.id.tv_tichu, "field 'tvTichu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTichu();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zb_function, "field 'llZbFunction'");
    target.llZbFunction = finder.castView(view, R.id.ll_zb_function, "field 'llZbFunction'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    // The copy button has no field, only a listener. It passes the clicked view on, and
    // onClickCopy does not use it.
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
    // Only field references are cleared here. The listeners set in bind stay on the views, and
    // tv_copy has no field to clear.
    target.ivAvatar = null;
    target.tvDes = null;
    target.tvUsername = null;
    target.tvLevel = null;
    target.baseinfo = null;
    target.tv_focus = null;
    target.tvMsg = null;
    target.ibClose = null;
    target.tvJinyan = null;
    target.tvTichu = null;
    target.llZbFunction = null;
    target.tvId = null;
  }
}
