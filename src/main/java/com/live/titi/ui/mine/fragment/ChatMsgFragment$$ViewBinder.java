/*
 * Connects the chat layout to ChatMsgFragment. It looks up seven required views by id, casts each
 * into the matching field, and attaches click handlers that call sendMsg on the send button and
 * onBack on the back button. unbind nulls the same seven fields, so the fragment holds no view
 * after its view is torn down.
 */
package com.live.titi.ui.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class ChatMsgFragment$$ViewBinder<T extends ChatMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.layout_refresh, "field 'layoutRefresh'");
    target.layoutRefresh = finder.castView(view, R.id.layout_refresh, "field 'layoutRefresh'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    // The description names both the field and the method because this one view serves both; the
    // cast and the listener use the same found view.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'sendMsg'");
    target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
    // DebouncingOnClickListener ignores clicks that follow another within the same main-thread
    // pass, so a rapid double tap runs sendMsg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMsg();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_chat_bar, "field 'llChatBar'");
    target.llChatBar = finder.castView(view, R.id.ll_chat_bar, "field 'llChatBar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.toolbar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "field 'ibBack' and method 'onBack'");
    target.ibBack = finder.castView(view, R.id.toolbar_back, "field 'ibBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.layoutRefresh = null;
    target.etContent = null;
    target.btnSend = null;
    target.llChatBar = null;
    target.tvTitle = null;
    target.ibBack = null;
  }
}
