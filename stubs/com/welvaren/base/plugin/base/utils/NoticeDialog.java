// Stand-in for the overseas login SDK's notice dialog: a plain Dialog showing a page (http/https, in a WebView) or a text under a title.
package com.welvaren.base.plugin.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

public class NoticeDialog extends Dialog {

    private final Activity activity;
    private final String content;

    /** content: a page address or a plain text; listener is not used (callers pass null). */
    public NoticeDialog(Activity activity, String content, Object listener) {
        super(activity);
        this.activity = activity;
        this.content = content;
    }

    public void show(String title) {
        View body;
        if (content != null && (content.startsWith("http://") || content.startsWith("https://"))) {
            WebView webView = new WebView(activity);
            webView.loadUrl(content);
            body = webView;
        } else {
            TextView text = new TextView(activity);
            text.setText(content);
            body = text;
        }
        setTitle(title);
        setContentView(body);
        setCanceledOnTouchOutside(true);
        show();
    }
}
