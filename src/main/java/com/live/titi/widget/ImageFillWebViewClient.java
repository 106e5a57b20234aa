package com.live.titi.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shrinks or stretches every image of a loaded page to the width of the WebView.
 */
public class ImageFillWebViewClient extends WebViewClient {

    private final WebView webView;

    public ImageFillWebViewClient(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Inline styles override the page's own image sizes; height auto keeps each image's aspect
        // ratio.
        webView.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                + "for(var i=0;i<imgs.length;i++){imgs[i].style.width='100%';imgs[i].style.height='auto';}})()");
    }
}
