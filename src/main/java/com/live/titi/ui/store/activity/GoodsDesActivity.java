/*
 * Shows one store item passed in the launching Intent under "info". It displays the item's name as
 * the title, its original and current prices, a title image, a text description and a detail image
 * loaded in a WebView. The buy button opens BuyDialogFragment with the same item, and the
 * toolbar's right title opens the purchase history. When a Msg_WXPaySuccess event ends, it opens
 * the purchase history and closes itself. The item field is set once in onCreate and read by
 * initView and goBuy.
 */
package com.live.titi.ui.store.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.live.titi.R;
import com.live.titi.TvEventCode;
import com.live.titi.core.event.Event;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.store.bean.StoreListModel;
import com.live.titi.ui.store.fragment.BuyDialogFragment;
import com.live.titi.utils.GlideUtil;
import com.live.titi.widget.ImageFillWebViewClient;
import com.live.titi.widget.ToolbarControl;
import com.live.titi.widget.image.RatioImageView;

import java.text.DecimalFormat;

/**
 * 商品详情
 */
public class GoodsDesActivity extends AppActivity {

    StoreListModel.ItemsBean model;
    @Bind(R.id.tv_goods_des)
    TextView tvGoodsDes;
    @Bind(R.id.iv_goods_img)
    RatioImageView ivGoodsImg; //商品背景图
    @Bind(R.id.tv_goods_nowprice)
    TextView tvGoodsNowprice; //商品现价
    @Bind(R.id.tv_goods_price)
    TextView tvGoodsPrice; //商品价格
    @Bind(R.id.webView_des)
    WebView webView; //商品详情
    @Bind(R.id.tv_buy_now)
    TextView tvBuyNow;
    @Bind(R.id.toolbar)
    ToolbarControl toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_des);
        ButterKnife.bind(this);
        // The launcher must put a StoreListModel.ItemsBean under "info"; initView dereferences it
        // at once.
        model = getIntent().getParcelableExtra("info");

        initView(model);

        addEventListener(TvEventCode.Msg_WXPaySuccess);
    }

    private void initView(StoreListModel.ItemsBean model) {
        // Concatenating with "" turns a null name into the text "null" instead of passing null to
        // setText.
        toolbar.setTitle("" + model.getName()); //设置标题
        // Prices are stored in hundredths and shown with two decimals; dividing by 100.0 keeps the
        // fraction, so 1999 is shown as ￥19.99.
        tvGoodsPrice.setText("￥" + new DecimalFormat("0.00").format(model.getOriginal_price() / 100.0));
        tvGoodsNowprice.setText("￥" + new DecimalFormat("0.00").format(model.getActual_price() / 100.0));
        // setFlags replaces every paint flag, leaving only strike-through and anti-aliasing so the
        // original price appears crossed out.
        tvGoodsPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        GlideUtil.loadImage(ivGoodsImg, "" + model.getTitle_image());
        if (TextUtils.isEmpty(model.getDesc())) {
            tvGoodsDes.setText("暂无商品描述");
        } else {
            tvGoodsDes.setText(model.getDesc());
        }

        //设置webview
        WebSettings setting = webView.getSettings();
        // The wide viewport together with overview mode lets the page scale its content to the
        // view's width.
        setting.setUseWideViewPort(true);
        setting.setAllowFileAccess(true);
        setting.setLoadWithOverviewMode(true);
        setting.setJavaScriptEnabled(true);
        //设置文字大小
        setting.setTextZoom(100);
        webView.setWebViewClient(new ImageFillWebViewClient(webView));

        // With no detail image the WebView loads nothing and stays blank.
        if (!TextUtils.isEmpty(model.getDetail_image())) {
            String url = model.getDetail_image();
            // A value that does not start with "http" is treated as a relative path and the base
            // is prepended; both http and https URLs are used as given.
            if (!url.startsWith("http")) {
                url = "https://cdn.example/" + url;
            }
            webView.loadUrl(url);
        }

    }


    @OnClick({R.id.toolbar_back})
    public void onBack() {
        finish();
    }

    /**
     * 去交易历史界面
     */
    @OnClick({R.id.toolbar_right_title})
    public void goMyTradeHistory() {
        Intent intent = new Intent(this, BuyHistoryActivity.class);
        startActivity(intent);
    }


    /**
     * 立即交易
     */
    @OnClick({R.id.tv_buy_now})
    public void goBuy() {
        BuyDialogFragment fragment = new BuyDialogFragment();
        Bundle bundle = new Bundle();
        // The dialog receives the item under the same "info" key this screen was started with.
        bundle.putParcelable("info", model);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "pay");
    }

    @Override
    public void onEventRunEnd(Event event) {
        super.onEventRunEnd(event);

        // On payment success the history screen opens and this screen finishes, so pressing back
        // from the history does not return to the item.
        if (event.getEventCode() == TvEventCode.Msg_WXPaySuccess) {
            Intent intent = new Intent(this, BuyHistoryActivity.class);
            startActivity(intent);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registered in onCreate and removed here, so payment events stop reaching this screen
        // once it is destroyed.
        removeEventListener(TvEventCode.Msg_WXPaySuccess);
        ButterKnife.unbind(this);
    }

}
