// Stand-in for the overseas login SDK's web page (not served by any registry): a WebView showing the
// url from extra "url"; back goes back in its history, then closes.
package com.welvaren.base.plugin.base.extension.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvaren.base.plugin.base.proxy.BaseProxyActivity;

public class WelvarenWebViewActivity extends BaseProxyActivity {

    protected WebView mWebView;

    public WelvarenWebViewActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mWebView = new WebView(getActivity());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        getActivity().setContentView(mWebView);
        String url = getActivity().getIntent().getStringExtra("url");
        if (url == null || url.length() == 0) {
            getActivity().finish();
            return;
        }
        mWebView.loadUrl(url);
    }

    @Override
    public boolean onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
    }
}
