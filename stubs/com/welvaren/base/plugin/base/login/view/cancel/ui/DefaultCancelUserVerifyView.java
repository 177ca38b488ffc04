// Stand-in for the overseas login SDK's default account-deletion check (LoginViewFactory's fallback; the custom screen replaces it).
package com.welvaren.base.plugin.base.login.view.cancel.ui;

import android.content.Context;

public class DefaultCancelUserVerifyView extends BaseCancelUserVerifyView {
    public DefaultCancelUserVerifyView(Context context) {
        super(context);
    }
}
