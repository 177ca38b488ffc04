// Stand-in for the overseas login SDK's default account-deletion notice view (LoginViewFactory's fallback; empty).
package com.welvaren.base.plugin.base.login.view.cancel.ui;

import android.content.Context;

public class DefaultCancelUserView extends BaseCancelUserView {
    public DefaultCancelUserView(Context context) {
        super(context);
    }
}
