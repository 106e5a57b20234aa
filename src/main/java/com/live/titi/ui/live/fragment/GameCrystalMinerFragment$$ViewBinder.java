/*
 * Looks up fourteen views by ID in the source and stores each in the matching field of the
 * fragment. It also attaches click listeners that call getHistory for the history button and
 * goRecharge for both recharge buttons. unbind sets the same fourteen fields back to null. The
 * fragment calls it through ButterKnife.unbind in onDestroyView, so any fragment callback that
 * runs after that point sees null views.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class GameCrystalMinerFragment$$ViewBinder<T extends GameCrystalMinerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error quoting the description string when a view is absent, so
   * every ID used here must exist in the inflated layout. castView then converts the view to the
   * field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'getHistory'");
    target.btnHistory = finder.castView(view, R.id.btn_history, "field 'btnHistory'");
    // The debouncing listener drops a repeated tap that arrives before the previous click has been
    // handled, so a fast double tap does not open two history dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.getHistory();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_bulls, "field 'llBulls'");
    target.llBulls = finder.castView(view, R.id.ll_bulls, "field 'llBulls'");
    // The field name differs from its ID here (tvMoney is bound to igift_money), as it also does
    // for siv_avatar and tv_username. When renaming, keep the field, the ID and the description
    // string in step.
    view = (View) finder.findRequiredView(source, R.id.igift_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.igift_money, "field 'tvMoney'");
    view = (View) finder.findRequiredView(source, R.id.rl_cur_dig_player, "field 'rlCurDigPlayer'");
    target.rlCurDigPlayer = finder.castView(view, R.id.rl_cur_dig_player, "field 'rlCurDigPlayer'");
    view = (View) finder.findRequiredView(source, R.id.iv_avatar_frame, "field 'ivAvatarFrame'");
    target.ivAvatarFrame = finder.castView(view, R.id.iv_avatar_frame, "field 'ivAvatarFrame'");
    view = (View) finder.findRequiredView(source, R.id.iv_avatar_frame_self, "field 'ivSelfAvatarFrame'");
    target.ivSelfAvatarFrame = finder.castView(view, R.id.iv_avatar_frame_self, "field 'ivSelfAvatarFrame'");
    view = (View) finder.findRequiredView(source, R.id.siv_avatar, "field 'ivCurDigPlayerAvatar'");
    target.ivCurDigPlayerAvatar = finder.castView(view, R.id.siv_avatar, "field 'ivCurDigPlayerAvatar'");
    view = (View) finder.findRequiredView(source, R.id.tv_username, "field 'tvCurDigPlayerName'");
    target.tvCurDigPlayerName = finder.castView(view, R.id.tv_username, "field 'tvCurDigPlayerName'");
    view = (View) finder.findRequiredView(source, R.id.pb_protect_time, "field 'pbProtectTime'");
    target.pbProtectTime = finder.castView(view, R.id.pb_protect_time, "field 'pbProtectTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_protect_time, "field 'tvProtectTime'");
    target.tvProtectTime = finder.castView(view, R.id.tv_protect_time, "field 'tvProtectTime'");
    view = (View) finder.findRequiredView(source, R.id.iv_money, "field 'ivMoney'");
    target.ivMoney = finder.castView(view, R.id.iv_money, "field 'ivMoney'");
    view = (View) finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'goRecharge'");
    target.btnRecharge = finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goRecharge();
      }
    });
    // This is the second button routed to goRecharge. The fragment keeps only one of the two
    // recharge buttons visible at a time.
    view = (View) finder.findRequiredView(source, R.id.btn_recharge1, "field 'btnRecharge1' and method 'goRecharge'");
    target.btnRecharge1 = finder.castView(view, R.id.btn_recharge1, "field 'btnRecharge1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goRecharge();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_game_status, "field 'tvGameStatus'");
    target.tvGameStatus = finder.castView(view, R.id.tv_game_status, "field 'tvGameStatus'");
  }

  /**
   * Keep this list matched with bind, field for field. The fragment's timers and delayed posts
   * null-check some of these fields because they can run after this method.
   */
  @Override
  public void unbind(T target) {
    target.btnHistory = null;
    target.llBulls = null;
    target.tvMoney = null;
    target.rlCurDigPlayer = null;
    target.ivAvatarFrame = null;
    target.ivSelfAvatarFrame = null;
    target.ivCurDigPlayerAvatar = null;
    target.tvCurDigPlayerName = null;
    target.pbProtectTime = null;
    target.tvProtectTime = null;
    target.ivMoney = null;
    target.btnRecharge = null;
    target.btnRecharge1 = null;
    target.tvGameStatus = null;
  }
}
