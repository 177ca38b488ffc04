/*
 * Supplies the login-related views through one shared factory. getInstance creates the instance
 * lazily: it first tries to load a subclass by class name through reflection, and falls back to
 * this base class if the lookup, construction or cast throws. In the base class, the login,
 * logout, welcome-back, forgot-password and protocol creators return null, so those views come
 * only from an overriding subclass. The two cancel-user views get default implementations.
 */
package com.welvaren.base.plugin.base.login.view.base;

import android.content.Context;

import com.welvaren.base.plugin.base.login.view.cancel.ui.BaseCancelUserVerifyView;
import com.welvaren.base.plugin.base.login.view.cancel.ui.BaseCancelUserView;
import com.welvaren.base.plugin.base.login.view.cancel.ui.DefaultCancelUserVerifyView;
import com.welvaren.base.plugin.base.login.view.cancel.ui.DefaultCancelUserView;
import com.welvaren.base.plugin.base.login.view.forgetpwd.ui.BaseViewForgetPwd;
import com.welvaren.base.plugin.base.login.view.login.ui.BaseViewLogin;
import com.welvaren.base.plugin.base.login.view.logout.ui.BaseViewLogout;
import com.welvaren.base.plugin.base.login.view.protocol.ui.BaseProtocolView;
import com.welvaren.base.plugin.base.login.view.welback.ui.BaseViewWelBack;


/**
 * 登录相关界面的创建器
 */
public class LoginViewFactory {


    private static LoginViewFactory instance;

    /**
     * Callers should treat null view results as "not provided" unless the reflectively loaded
     * subclass is present and overrides the method.
     */
    public static LoginViewFactory getInstance() {
        if (instance == null) {
            synchronized (LoginViewFactory.class) {
                if (instance == null) {
                    //有子类去实现，没有实现，则创建普通的Factory
                    try {
                        // A ClassCastException, raised when the named class is not a
                        // LoginViewFactory, is caught along with the reflection errors and also
                        // leads to the base factory.
                        instance = (LoginViewFactory) Class.forName("com.welvaren.plugin.base.login.ui.PlatDefaultViewFactory").getConstructor().newInstance();
                    }catch (Exception e){
                        instance = new LoginViewFactory();
                    }
                }
            }
        }
        return instance;
    }


    public BaseViewLogin createLoginView(Context context){
        return null;
    }


    public BaseViewLogout createLogoutView(Context context){
        return null;
    }

    public BaseViewWelBack createWelBackView(Context context){
        return null;
    }

    public BaseViewForgetPwd createForgetPwdView(Context context){
        return null;
    }

    public BaseProtocolView createProtocolView(Context context){
        return null;
    }

    /**
     * Unlike the creators above, this returns a working default view, so a subclass may leave it
     * alone.
     */
    public BaseCancelUserVerifyView createCancelUserVerifyView(Context context){
        return new DefaultCancelUserVerifyView(context);
    }

    public BaseCancelUserView createCancelUserView(Context context){
        return new DefaultCancelUserView(context);
    }
}
