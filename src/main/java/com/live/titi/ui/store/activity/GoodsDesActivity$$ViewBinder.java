/*
 * Connects the item-detail screen's views to its fields and click handlers. bind looks up seven
 * views by id, casts each to its field type and stores it on the target. It also attaches click
 * listeners for three views: the buy button calls goBuy, the toolbar back view calls onBack, and
 * the toolbar's right title calls goMyTradeHistory. unbind clears the seven view fields and leaves
 * the listeners in place.
 */
package com.live.titi.ui.store.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.live.titi.R;
import com.live.titi.widget.ToolbarControl;
import com.live.titi.widget.image.RatioImageView;

public class GoodsDesActivity$$ViewBinder<T extends com.live.titi.ui.store.activity.GoodsDesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails, naming the quoted field or method, when its id is absent from the
    // inflated layout, so every view listed here must exist in it.
    view = finder.findRequiredView(source, R.id.iv_goods_img, "field 'ivGoodsImg'");
    target.ivGoodsImg = (RatioImageView) finder.castView(view, R.id.iv_goods_img, "field 'ivGoodsImg'");
    view = finder.findRequiredView(source, R.id.tv_goods_nowprice, "field 'tvGoodsNowprice'");
    target.tvGoodsNowprice = (TextView) finder.castView(view, R.id.tv_goods_nowprice, "field 'tvGoodsNowprice'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = (TextView) finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.webView_des, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView_des, "field 'webView'");
    // tv_buy_now is both a field and a click target, so one lookup fills tvBuyNow and also
    // supplies the view that gets the goBuy listener.
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'goBuy'");
    target.tvBuyNow = (TextView) finder.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'");
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a quick double tap does not open two buy dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (ToolbarControl) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_goods_des, "field 'tvGoodsDes'");
    target.tvGoodsDes = (TextView) finder.castView(view, R.id.tv_goods_des, "field 'tvGoodsDes'");
    // toolbar_back and toolbar_right_title have no fields; they are looked up only to attach
    // listeners.
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_right_title, "method 'goMyTradeHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.goMyTradeHistory();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven fields are cleared; the three click listeners set in bind stay on their
    // views.
    target.ivGoodsImg = null;
    target.tvGoodsNowprice = null;
    target.tvGoodsPrice = null;
    target.webView = null;
    target.tvBuyNow = null;
    target.toolbar = null;
    target.tvGoodsDes = null;
  }
}
