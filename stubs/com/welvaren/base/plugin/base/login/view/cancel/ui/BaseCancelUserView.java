// Stand-in for the overseas login SDK's account-deletion notice view base (no screen of the project uses it).
package com.welvaren.base.plugin.base.login.view.cancel.ui;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class BaseCancelUserView extends RelativeLayout {
    public BaseCancelUserView(Context context) {
        super(context);
    }
}
