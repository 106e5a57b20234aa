/*
 * Loads a payment page, whose URL comes from the "info" extra, into a WebView and keeps navigation
 * inside it, except for alipays links, which go to an installed app. onCreate configures the
 * WebView settings, checks the URL, sets up the toolbar, loads the page and then installs the
 * WebViewClient that routes links. checkAliPayInstalled decides whether an alipays link can be
 * opened, by resolving an intent for that scheme.
 */
package com.live.titi.ui.mine.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.live.titi.R;
import com.live.titi.ui.base.AppActivity;
import com.live.titi.utils.ToastUtil;

public class WebPayActivity extends AppActivity {

    @Bind(R.id.webView)
    WebView webView;
    String  url;
    int payMethod;
    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;
    @Bind(R.id.tv_icon)
    TextView tvIcon;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mxpay);
        ButterKnife.bind(this);
        // The URL is read only here, so later intents delivered to onNewIntent do not change the
        // loaded page.
        url = getIntent().getStringExtra("info");
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        // File access is off, while JavaScript and DOM storage are on so that the page's scripts
        // can run.
        settings.setAllowFileAccess(false);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later, HTTP resources embedded in an HTTPS page are blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (null == url) {
            ToastUtil.show("支付信息有误，请重试");
            finish();
        }
        toolbarTitle.setText("官网充值");
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                if (url.contains("alipays://platformapi")) {
                    // 若包含此字符串 说明是支付宝支付 则调接口判断当前设备是否已安装支付宝客户端
                    // 已安装 则跳转至支付宝
                    if (checkAliPayInstalled(WebPayActivity.this)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent.
        setIntent(intent);
    }

    //判断是否安装支付宝
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no installed activity handles the alipays scheme.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
