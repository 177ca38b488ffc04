// Stand-in for the overseas login SDK's real-name web page (not served by any registry): the plain web page.
package com.welvaren.base.plugin.base.extension.realname.webview;

import android.app.Activity;

import com.welvaren.base.plugin.base.extension.webview.WelvarenWebViewActivity;

public class RealNameWebViewActivity extends WelvarenWebViewActivity {
    public RealNameWebViewActivity(Activity activity) {
        super(activity);
    }
}
