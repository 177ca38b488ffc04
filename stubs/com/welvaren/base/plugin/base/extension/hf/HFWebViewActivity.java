// Stand-in for the overseas login SDK's HF web page (not served by any registry): the plain web page.
package com.welvaren.base.plugin.base.extension.hf;

import android.app.Activity;

import com.welvaren.base.plugin.base.extension.webview.WelvarenWebViewActivity;

public class HFWebViewActivity extends WelvarenWebViewActivity {
    public HFWebViewActivity(Activity activity) {
        super(activity);
    }
}
