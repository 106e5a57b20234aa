/*
 * Builds a page with a toolbar whose back button closes it and a WebView. The WebView loads the
 * promotion's res string as a URL, with JavaScript on.
 */
package com.live.titi.ui.main.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.live.titi.R;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.ui.main.bean.PromotionsModel;
import com.live.titi.widget.ImageFillWebViewClient;
import com.live.titi.widget.ToolbarControl;

/**
 * Shows the promotion it is given (extra "info"): its content (res), fitted to the screen's width.
 */
public class BannerDesActivity extends AppActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_des);
        // Callers must put a PromotionsBean under "info"; it is read once here and only its res is
        // used, at loadUrl below.
        PromotionsModel.PromotionsBean promotion = getIntent().getParcelableExtra("info");
        ToolbarControl toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("活动详情");
        toolbar.setBackButtonOnClickListerner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new ImageFillWebViewClient(webView));
        // Set before loadUrl, so the first load already runs the page's scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(promotion.getRes());
    }
}
