/*
 * Binds the reward text view of the lucky-gift dialog to its tvWinBird field. It throws if the
 * layout lacks that view, and it clears the field on unbind so the fragment no longer holds the
 * view.
 */
package com.live.titi.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.live.titi.R;

public class LuckyGiftWinDialog$$ViewBinder<T extends LuckyGiftWinDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_reward, "field 'tvWinBird'");
    target.tvWinBird = (TextView) finder.castView(view, R.id.tv_reward, "field 'tvWinBird'");
  }

  @Override
  public void unbind(T target) {
    target.tvWinBird = null;
  }
}
