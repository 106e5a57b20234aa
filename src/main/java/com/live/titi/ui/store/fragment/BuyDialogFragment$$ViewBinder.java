/*
 * Connects BuyDialogFragment's package-private view fields to an inflated layout. bind looks up
 * each required view by id, casts it into the target's field, and attaches a debounced click
 * listener to the buy button that calls goBuy. unbind nulls the same six fields, so after
 * unbinding the fragment keeps no references to the views it was bound to.
 */
package com.live.titi.ui.store.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;

public class BuyDialogFragment$$ViewBinder<T extends com.live.titi.ui.store.fragment.BuyDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description in its message if the id is missing
    // from the source layout, so a layout without any of these ids breaks binding immediately.
    view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'ivGoodsImg'");
    target.ivGoodsImg = finder.castView(view, R.id.iv_goods_img, "field 'ivGoodsImg'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'goBuy'");
    target.tvBuyNow = finder.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'");
    // The debouncing listener ignores taps that arrive before the previous click's reset runs, so
    // a quick double tap on buy opens one pay dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each field here mirrors bind one-for-one; a field added to bind must also be nulled
    // here.
    target.ivGoodsImg = null;
    target.etName = null;
    target.etPhone = null;
    target.etAddress = null;
    target.tvBuyNow = null;
    target.tvPrice = null;
  }
}
