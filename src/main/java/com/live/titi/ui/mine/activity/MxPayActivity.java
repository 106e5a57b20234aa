/*
 * Runs a payment page inside a WebView. It reads a recharge model from the launching intent,
 * closes with a toast if the model or its pay section is missing, and otherwise loads the order's
 * cashier page. Later links stay inside the view, except alipays-scheme links, which go to an
 * outside app found through checkAliPayInstalled.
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
import com.live.titi.ui.mine.bean.MxRechargeReturnModel;
import com.live.titi.utils.ToastUtil;

public class MxPayActivity extends AppActivity {

    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;
    @Bind(R.id.tv_icon)
    TextView tvIcon;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Parcelable from the "info" extra, read once in onCreate; null when the extra is absent.
     */
    MxRechargeReturnModel info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_mxpay);
        ButterKnife.bind(this);

        info = getIntent().getParcelableExtra("info");

        WebSettings webSettings = webView.getSettings();

        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setAllowFileAccess(false);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(true); //垂直显示
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true);
        // setMixedContentMode exists only from API 21, so older devices keep their default.
        if(Build.VERSION.SDK_INT >= 21){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The layout is already bound here, so onDestroy still has views to unbind after finish;
        // returning skips the toolbar and page setup.
        if(null == info || null == info.getJupiter2_pay()){
            ToastUtil.show("支付信息有误，请重试");
            finish();
            return;
        }
        toolbarTitle.setText("支付宝支付");
        tvIcon.setVisibility(View.VISIBLE);

        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The address comes from the order nested in the pay section checked above.
        String url = info.getJupiter2_pay().getOrder().getCashier_page();
        webView.loadUrl(url);
        //记得设置这货，否则不会跳转到网页中，会跳转到默认的浏览器
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url2) {
                // A link in this scheme is opened by an outside app through ACTION_VIEW only when
                // one resolves; otherwise it is dropped.
                if (url2.contains("alipays://platformapi")){
                    boolean isInstalled = checkAliPayInstalled(MxPayActivity.this);
                    if (isInstalled){
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
                        startActivity(intent);
                    }
                } else {
                    view.loadUrl(url2);
                }
                // Returning true for every link keeps the WebView from loading anything itself, so
                // ordinary links load only through the loadUrl call above.
                return true;
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it instead of the launching one.
        setIntent(intent);
    }

    public static boolean checkAliPayInstalled(Context context) {
        final String SCHEME = "alipays";
        Uri uri = Uri.parse(SCHEME + "://platformapi/startApp");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when no activity handles the URI, so any app that handles
        // this scheme counts as installed.
        ComponentName componentName = it.resolveActivity(context.getPackageManager());
        return componentName != null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
