// Stand-in for the overseas login SDK's notice dialog: a plain Dialog showing a page in a WebView under a title.
package com.welvaren.base.plugin.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

public class NoticeDialog extends Dialog {

    private final Activity activity;
    private final String content;

    /** content: the page address; listener is not used (callers pass null). */
    public NoticeDialog(Activity activity, String content, Object listener) {
        super(activity);
        this.activity = activity;
        this.content = content;
    }

    public void show(String title) {
        WebView webView = new WebView(activity);
        webView.loadUrl(content);
        setTitle(title);
        setContentView(webView);
        setCanceledOnTouchOutside(true);
        show();
    }
}
