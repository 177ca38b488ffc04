/*
 * Supplies the login flow's six screens, namely login, logout, welcome back, forgotten password,
 * protocol and account-cancel check, as the Wmzf custom views, each built on the given context.
 * LoginViewFactory fixes the return types, so each custom view has to extend the matching base
 * view.
 */
package com.welvaren.plugin.base.login.ui;

import android.content.Context;

import com.welvaren.base.plugin.base.login.view.base.LoginViewFactory;
import com.welvaren.base.plugin.base.login.view.cancel.ui.BaseCancelUserVerifyView;
import com.welvaren.base.plugin.base.login.view.forgetpwd.ui.BaseViewForgetPwd;
import com.welvaren.base.plugin.base.login.view.login.ui.BaseViewLogin;
import com.welvaren.base.plugin.base.login.view.logout.ui.BaseViewLogout;
import com.welvaren.base.plugin.base.login.view.protocol.ui.BaseProtocolView;
import com.welvaren.base.plugin.base.login.view.welback.ui.BaseViewWelBack;
import com.welvaren.customui.wmzf.cancel.WmzfCancelUserVerifyView;
import com.welvaren.customui.wmzf.forgetpwd.WmzfForgetPwdView;
import com.welvaren.customui.wmzf.login.WmzfLoginView;
import com.welvaren.customui.wmzf.logout.WmzfLogoutView;
import com.welvaren.customui.wmzf.protocol.WmzfProtocolView;
import com.welvaren.customui.wmzf.welback.WmzfWelBackView;

/**
 * 平台定制界面的创建器，LoginViewFactory按类名加载
 */
public class PlatDefaultViewFactory extends LoginViewFactory {

    @Override
    public BaseViewLogin createLoginView(Context context) {
        // A new view is built on every call; nothing is cached, so each caller gets its own
        // instance tied to the context it passed.
        return new WmzfLoginView(context);
    }

    @Override
    public BaseViewLogout createLogoutView(Context context) {
        return new WmzfLogoutView(context);
    }

    @Override
    public BaseViewWelBack createWelBackView(Context context) {
        return new WmzfWelBackView(context);
    }

    @Override
    public BaseViewForgetPwd createForgetPwdView(Context context) {
        return new WmzfForgetPwdView(context);
    }

    @Override
    public BaseProtocolView createProtocolView(Context context) {
        return new WmzfProtocolView(context);
    }

    @Override
    public BaseCancelUserVerifyView createCancelUserVerifyView(Context context) {
        return new WmzfCancelUserVerifyView(context);
    }
}
