// Stand-in for the overseas login SDK's forgot-password holder: creates the screen through LoginViewFactory.
package com.welvaren.base.plugin.base.login.view.forgetpwd;

import android.content.Context;
import android.view.View;

import com.welvaren.base.plugin.base.login.view.base.IViewListener;
import com.welvaren.base.plugin.base.login.view.base.LoginViewFactory;
import com.welvaren.base.plugin.base.login.view.forgetpwd.ui.BaseViewForgetPwd;

public class ViewForgetPwd {
    private final BaseViewForgetPwd mView;

    public ViewForgetPwd(Context context) {
        mView = LoginViewFactory.getInstance().createForgetPwdView(context);
    }

    public void setOnViewListener(IViewListener listener) {
        if (mView != null) {
            mView.setOnViewListener(listener);
        }
    }

    public void setType(int type) {
        if (mView != null) {
            mView.setType(type);
        }
    }

    /** Shows the form and returns the screen (null when no factory supplies one). */
    public View getViewForgetPwd() {
        if (mView != null) {
            mView.showView();
        }
        return mView;
    }
}
