// Stand-in for the overseas login SDK's entry (not served by any registry): a plain sign-in service that
// creates the project's platform classes by name and hands sign-in to BaseLoginAdapterImpl.
package com.welvaren.base.plugin.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.welvaren.base.plugin.base.extension.BaseExtensionAdapter;
import com.welvaren.base.plugin.base.extension.customerservice.CustomerServiceCenter;
import com.welvaren.base.plugin.base.init.BaseInitAdapter;
import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.init.net.NetSiteConfig;
import com.welvaren.base.plugin.base.init.resource.BaseResourceUtils;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.login.user.data.UserInfo;
import com.welvaren.base.plugin.base.proxy.WelvarenProxyActivity;
import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.utils.Ut;

import java.util.Arrays;
import java.util.List;

public class SdkManager {

    public static final int CODE_SUCCESS = 0, CODE_FAILED = 1;
    public static final int USER_LOGIN_SUCCEED = 1, USER_LOGIN_FAILED = 2, USER_LOGIN_CANCEL = 3,
            USER_LOGOUT = 4, USER_LOGOUT_EXCEPTION = 5, USER_SWITCH = 6;

    private static final List<String> FUNCS = Arrays.asList("hw_api_openCustomerServices", "hw_api_showBbs",
            "hw_api_bindTempAccount", "hw_api_storePraiseGuide", "hw_api_fbShowShareDialog",
            "hw_api_fbShowLikeDialog", "hw_api_getFirebaseToken");

    private static SdkManager sInstance;

    protected BaseExtensionAdapter mExtensionAdapter;
    private BaseInitAdapter mInitAdapter;
    private SsjjHaiWaiListener mUserListener;

    /** The platform subclass named by className when it is there, else the base class itself. */
    public static <T> T newPlatInstance(String className, Class<T> base) {
        try {
            return base.cast(Class.forName(className).getConstructor().newInstance());
        } catch (Exception e) {
            Ut.logBaseException(e);
            try {
                return base.getConstructor().newInstance();
            } catch (Exception e2) {
                throw new IllegalStateException(e2);
            }
        }
    }

    public static synchronized SdkManager getInstance() {
        if (sInstance == null) {
            sInstance = newPlatInstance("com.welvaren.plugin.base.PlatSdkManager", SdkManager.class);
            sInstance.mExtensionAdapter = newPlatInstance("com.welvaren.plugin.base.extension.PlatExtensionAdapter", BaseExtensionAdapter.class);
            sInstance.mInitAdapter = newPlatInstance("com.welvaren.plugin.base.init.PlatInitAdapter", BaseInitAdapter.class);
        }
        return sInstance;
    }

    public void applicationInit(Application app) {
        BaseResourceUtils.init(app);
        mInitAdapter.applicationInit(app, new SsjjHaiWaiParams());
    }

    public void init(Activity activity, SsjjHaiWaiListener callback) {
        try {
            WelvarenLocalConfig.init(activity);
            Language.init();
            NetSiteConfig.init(activity);
            mInitAdapter.init(activity, new SsjjHaiWaiParams());
            BaseLoginAdapterImpl.getInstance().init(activity);
        } catch (Exception e) {
            Ut.logBaseException(e);
            callback.onCallback(CODE_FAILED, "init failed: " + e, new SsjjHaiWaiParams());
            return;
        }
        callback.onCallback(CODE_SUCCESS, "init succeed", new SsjjHaiWaiParams());
    }

    public void setUserListener(SsjjHaiWaiListener l) {
        mUserListener = l;
    }

    public void login(Activity a) {
        BaseLoginAdapterImpl.getInstance().login(a, false);
    }

    public void switchUser(Activity a) {
        BaseLoginAdapterImpl.getInstance().login(a, true);
    }

    public void logout(Activity a) {
        BaseLoginAdapterImpl.getInstance().showLogoutView(a);
    }

    /** The game's server answer for this sign-in; kept for the log only. */
    public void setOauthData(Activity a, String data) {
        Ut.logBaseI("SdkManager", "oauth data: " + data);
    }

    /** Reports a user event (USER_*) to the game; user may be null. */
    public void notifyUser(Context context, int code, String msg, UserInfo user) {
        SsjjHaiWaiParams params = new SsjjHaiWaiParams();
        if (user != null) {
            params.add("uid", user.uid);
            params.add("name", user.username);
            params.add("ext", user.access_token);
        }
        if (code == USER_LOGIN_SUCCEED || code == USER_SWITCH) {
            mInitAdapter.initAfterLoginFinished(context);
        }
        if (mUserListener != null) {
            mUserListener.onCallback(code, msg, params);
        }
    }

    public void showCafePage(Activity activity, String title) {
        Ut.logBaseI("SdkManager", "no cafe page in the base: " + title);
    }

    public boolean isSupport(String func) {
        return FUNCS.contains(func);
    }

    public void invoke(Activity a, String func, SsjjHaiWaiParams params, SsjjHaiWaiListener l) {
        if (params == null) {
            params = new SsjjHaiWaiParams();
        }
        SsjjHaiWaiParams out = new SsjjHaiWaiParams();
        String failure;
        switch (func) {
            case "hw_api_openCustomerServices": {
                UserInfo user = BaseLoginAdapterImpl.getInstance().getCurrentUser();
                CustomerServiceCenter.open(a, user == null ? "" : user.uid, user == null ? "" : user.username,
                        params.getStringParam("hw_param_serverId"), params.getStringParam("hw_param_roleId"));
                failure = null;
                break;
            }
            case "hw_api_showBbs": {
                String url = params.getStringParam("hw_param_url");
                failure = Ut.isStringEmpty(url) ? "no forum url" : null;
                if (failure == null) {
                    openWebPage(a, url);
                }
                break;
            }
            case "hw_api_bindTempAccount":
                failure = BaseLoginAdapterImpl.getInstance().showBindView(a, l);
                if (failure == null) {
                    return;
                }
                break;
            case "hw_api_storePraiseGuide": {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + a.getPackageName()));
                failure = intent.resolveActivity(a.getPackageManager()) == null ? "no app store on this device" : null;
                if (failure == null) {
                    a.startActivity(intent);
                }
                break;
            }
            case "hw_api_fbShowShareDialog":
            case "hw_api_fbShowLikeDialog":
                failure = "Facebook is not available";
                break;
            case "hw_api_getFirebaseToken":
                failure = "Firebase messaging is not available";
                break;
            default:
                failure = "not supported: " + func;
                break;
        }
        if (l != null) {
            if (failure == null) {
                l.onCallback(CODE_SUCCESS, "", out);
            } else {
                out.add("msg", failure);
                l.onCallback(CODE_FAILED, failure, out);
            }
        }
    }

    /** Opens url in the SDK's web page (proxy activity, action welvarenWebViewActivity). */
    public static void openWebPage(Context context, String url) {
        Bundle extras = new Bundle();
        extras.putString("url", url);
        WelvarenProxyActivity.start(context, "welvarenWebViewActivity", extras, null);
    }
}
