/*
 * Wires the gift panel fragment's views to its fields and click methods. bind finds each required
 * view by id in the source, casts it to the field's type and stores it on the target. The
 * recharge, give and combo views also get click listeners that call back into the target. unbind
 * clears the same eleven fields, so the fragment stops holding views once they are gone.
 */
package com.live.titi.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;
import com.live.titi.widget.RiseNumberTextView;

public class GiftParentFragmernt$$ViewBinder<T extends GiftParentFragmernt> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener attaches to the view found just
    // before it; findRequiredView fails with the quoted description if the id is missing from the
    // layout.
    View view;
    view = finder.findRequiredView(source, R.id.fl_gift, "field 'flGift'");
    target.flGift = finder.castView(view, R.id.fl_gift, "field 'flGift'");
    view = finder.findRequiredView(source, R.id.iv_bird, "field 'ivBird'");
    target.ivBird = finder.castView(view, R.id.iv_bird, "field 'ivBird'");
    view = finder.findRequiredView(source, R.id.igift_money, "field 'igiftMoney'");
    target.igiftMoney = finder.castView(view, R.id.igift_money, "field 'igiftMoney'");
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'goRecharge'");
    target.btnRecharge = finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
    // Both recharge views route to goRecharge; the debouncing listener drops a click that arrives
    // right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecharge();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_recharge1, "field 'btnRecharge1' and method 'goRecharge'");
    target.btnRecharge1 = finder.castView(view, R.id.btn_recharge1, "field 'btnRecharge1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRecharge();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_give, "field 'btnGive' and method 'onSendGift'");
    target.btnGive = finder.castView(view, R.id.btn_give, "field 'btnGive'");
    // The give button sends the selected gift through onSendGift.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendGift();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lj, "field 'tvLj' and method 'onLJ'");
    target.tvLj = finder.castView(view, R.id.tv_lj, "field 'tvLj'");
    // The combo label sends too, through onLJ, which calls the same send path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLJ();
      }
    });
    view = finder.findRequiredView(source, R.id.fl_lj, "field 'flLj'");
    target.flLj = finder.castView(view, R.id.fl_lj, "field 'flLj'");
    view = finder.findRequiredView(source, R.id.rb_lw, "field 'rbLw'");
    target.rbLw = finder.castView(view, R.id.rb_lw, "field 'rbLw'");
    view = finder.findRequiredView(source, R.id.rb_xylw, "field 'rbXylw'");
    target.rbXylw = finder.castView(view, R.id.rb_xylw, "field 'rbXylw'");
    view = finder.findRequiredView(source, R.id.rg_lw, "field 'rgLw'");
    target.rgLw = finder.castView(view, R.id.rg_lw, "field 'rgLw'");
  }

  @Override
  public void unbind(T target) {
    // After this every bound field is null; the fragment's delayed money update checks igiftMoney
    // for null before it touches the views.
    target.flGift = null;
    target.ivBird = null;
    target.igiftMoney = null;
    target.btnRecharge = null;
    target.btnRecharge1 = null;
    target.btnGive = null;
    target.tvLj = null;
    target.flLj = null;
    target.rbLw = null;
    target.rbXylw = null;
    target.rgLw = null;
  }
}
