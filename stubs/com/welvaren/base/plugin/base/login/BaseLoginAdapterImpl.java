// Stand-in for the overseas login SDK's sign-in core (not served by any registry): shows the project's
// screens in a full-screen Dialog, keeps the device's accounts (SharedPreferences), signs guests in on the
// device; every call that needs the account server answers failure with NO_SERVER_MSG.
package com.welvaren.base.plugin.base.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvaren.base.plugin.base.SdkManager;
import com.welvaren.base.plugin.base.customui.CustomUiManager;
import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.login.ui.enums.ViewEnum;
import com.welvaren.base.plugin.base.login.user.data.UserInfo;
import com.welvaren.base.plugin.base.login.verify.EMailVerify;
import com.welvaren.base.plugin.base.login.view.base.BasePresenter;
import com.welvaren.base.plugin.base.login.view.base.IViewListener;
import com.welvaren.base.plugin.base.login.view.base.LoginViewFactory;
import com.welvaren.base.plugin.base.login.view.forgetpwd.ViewForgetPwd;
import com.welvaren.base.plugin.base.login.view.login.ui.BaseViewLogin;
import com.welvaren.base.plugin.base.login.view.logout.LogoutHelper;
import com.welvaren.base.plugin.base.login.view.logout.ui.BaseViewLogout;
import com.welvaren.base.plugin.base.login.view.protocol.ui.BaseProtocolView;
import com.welvaren.base.plugin.base.login.view.welback.ui.BaseViewWelBack;
import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.third.callback.LoginCallback;
import com.welvaren.third.data.LoginResult;
import com.welvaren.third.fb.FacebookEntry;
import com.welvaren.third.google.GoogleEntry;
import com.welvaren.third.vk.VkEntry;
import com.welvaren.utils.Ut;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BaseLoginAdapterImpl implements IViewListener {

    public static final String NO_SERVER_MSG = "The account service is not available";
    private static final String PREFS = "welvaren_accounts";
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static BaseLoginAdapterImpl sInstance;

    protected Context mContext;
    protected ViewForgetPwd mViewforgotPwd;
    protected BasePresenter<ViewForgetPwd> mForgetPwdPresenter;
    protected IViewListener mViewListener = this;
    protected boolean mIsSilentLogin;

    private Dialog mDialog;
    private FrameLayout mContainer;
    private final List<View> mViews = new ArrayList<>();
    private BaseViewLogin mLoginView;
    private boolean mSwitching;
    private boolean mLogoutShowing;
    private SsjjHaiWaiListener mBindListener;
    private UserInfo mCurrentUser;

    public static synchronized BaseLoginAdapterImpl getInstance() {
        if (sInstance == null) {
            sInstance = SdkManager.newPlatInstance("com.welvaren.plugin.base.login.PlatLoginAdapter", BaseLoginAdapterImpl.class);
        }
        return sInstance;
    }

    /** Account-server calls answer later on the main thread, as a network answer would. */
    public static void answerNoServer(Runnable answer) {
        sHandler.post(answer);
    }

    /** SDK init: nobody is signed in yet. */
    public void init(Activity activity) {
        closeDialog();
        mContext = activity;
        mCurrentUser = null;
        setThirdLoginCallback();
    }

    /** Login (switching = false) or SwitchUser (true): protocol first if asked, silent login, welcome back or login screen. */
    public void login(Activity activity, boolean switching) {
        mContext = activity;
        mSwitching = switching;
        closeDialog();
        if (WelvarenLocalConfig.sIsShowProtocolView && !prefs().getBoolean("protocol_agreed", false)) {
            BaseProtocolView view = LoginViewFactory.getInstance().createProtocolView(mContext);
            view.setOnViewListener(this);
            view.showView();
            pushView(view);
            return;
        }
        continueLogin();
    }

    private void continueLogin() {
        if (WelvarenLocalConfig.sUseHWSilentLogin && !mSwitching) {
            mIsSilentLogin = true;
            startSilentLogin(mContext);
            return;
        }
        UserInfo last = getLastUser();
        if (last == null) {
            showLoginView(false);
        } else if (last.isGuest() && !WelvarenLocalConfig.sAutoShowTempWelBackView) {
            loginSucceed(last);
        } else {
            BaseViewWelBack view = LoginViewFactory.getInstance().createWelBackView(mContext);
            view.setOnViewListener(this);
            pushView(view);
            if (last.isGuest() && !WelvarenLocalConfig.sUnifyWelbackView) {
                view.showTempWelBackView();
            } else {
                view.showNormalWelBackView();
            }
        }
    }

    private void showLoginView(boolean bind) {
        mLoginView = LoginViewFactory.getInstance().createLoginView(mContext);
        mLoginView.setOnViewListener(this);
        pushView(mLoginView);
        if (bind) {
            mLoginView.showBindRegView();
        } else {
            mLoginView.showMainLoginView();
        }
    }

    /** hw_api_bindTempAccount: the bind screen for the signed-in guest; null, or why it cannot be shown. */
    public String showBindView(Activity activity, SsjjHaiWaiListener listener) {
        if (mCurrentUser == null || !mCurrentUser.isGuest()) {
            return "no guest account is signed in";
        }
        mContext = activity;
        closeDialog();
        mBindListener = listener;
        showLoginView(true);
        return null;
    }

    public void showLogoutView(Activity activity) {
        mContext = activity;
        if (mCurrentUser == null) {
            SdkManager.getInstance().notifyUser(mContext, SdkManager.USER_LOGOUT_EXCEPTION, "no account is signed in", null);
            return;
        }
        closeDialog();
        BaseViewLogout view = LoginViewFactory.getInstance().createLogoutView(mContext);
        view.setOnViewListener(this);
        mLogoutShowing = true;
        view.showView(LogoutHelper.getImagePath());
        pushView(view);
    }

    @Override
    public void onClick(int viewId, int componentId, boolean flag, SsjjHaiWaiParams params) {
        if (viewId == ViewEnum.getViewForgetPwd() && mForgetPwdPresenter != null) {
            mForgetPwdPresenter.onClick(viewId, componentId, flag, params);
        } else if (componentId == ViewEnum.getComponentIvBack()) {
            showBack();
        } else if (componentId == ViewEnum.getComponentBtnTemp()) {
            tempLogin(mContext);
        } else if (componentId == ViewEnum.getComponentTvForgetPwd()) {
            showForgotPwdView();
        } else if (componentId == ViewEnum.getComponentTvUserArgeement()) {
            SdkManager.openWebPage(mContext, CustomUiManager.getStringData("user_agreement_url"));
        } else if (componentId == ViewEnum.getComponentTvUserPrivacy()) {
            SdkManager.openWebPage(mContext, CustomUiManager.getStringData("user_privacy_url"));
        } else if (componentId == ViewEnum.getComponentIvDelete()) {
            removeUser(((UserInfo) params.getObjParam("deleteUser")).username);
        } else if (componentId == ViewEnum.getComponentBtnGoogle()) {
            mIsSilentLogin = false;
            GoogleEntry.getInstance().login((Activity) mContext);
        } else if (componentId == ViewEnum.getComponentBtnFacebook()) {
            FacebookEntry.getInstance().login((Activity) mContext, new LoginCallback() {
                @Override
                public void onCallback(int type, String msg, LoginResult result) {
                    Ut.toastCenterRoundRectMsg(mContext, msg);
                }
            });
        } else if (componentId == ViewEnum.getComponentBtnVk()) {
            VkEntry.getInstance().login((Activity) mContext);
            // VK's screen is not here: its sign-in comes back at once, cancelled
            onActivityResult(VkEntry.REQUEST_CODE, Activity.RESULT_CANCELED, null);
        } else if (componentId == ViewEnum.getComponentBtnTwitter() || componentId == ViewEnum.getComponentBtnApple()
                || componentId == ViewEnum.getComponentBtnHuawei()) {
            Ut.toastCenterRoundRectMsg(mContext, "This sign-in is not available");
        } else if (componentId == ViewEnum.getComponentBtnEmail()) {
            showLoginView(true);
        } else if (componentId == ViewEnum.getComponentBtnSwitch()) {
            showLoginView(false);
        } else if (componentId == ViewEnum.getComponentBtnConfirm()) {
            UserInfo user = findUser(params == null ? null : params.getStringParam("userName"));
            if (user != null && user.isGuest()) {
                loginSucceed(user);
            } else {
                toastNoServer();
            }
        } else if (componentId == ViewEnum.getComponentBtnEmailLogin()) {
            answerNoServer(new Runnable() {
                @Override
                public void run() {
                    Ut.toastCenterRoundRectMsg(mContext, NO_SERVER_MSG);
                    mLoginView.clearPassword();
                }
            });
        } else if (componentId == ViewEnum.getComponentBtnRegister() || componentId == ViewEnum.getComponentBtnBindRegister()) {
            toastNoServer();
        } else if (componentId == ViewEnum.getComponentBtnAgree()) {
            prefs().edit().putBoolean("protocol_agreed", true).apply();
            closeDialog();
            continueLogin();
        } else if (componentId == ViewEnum.getComponentBtnDisagree()) {
            closeDialog();
            SdkManager.getInstance().notifyUser(mContext, SdkManager.USER_LOGIN_CANCEL, "protocol not agreed", null);
        } else if (componentId == ViewEnum.getComponentBtnClose()) {
            closeDialog();
        } else if (componentId == ViewEnum.getComponentBtnLogout()) {
            closeDialog();
            mCurrentUser = null;
            SdkManager.getInstance().notifyUser(mContext, SdkManager.USER_LOGOUT, "", null);
        }
    }

    /** One screen back; from the first screen the dialog closes: logout continues, bind fails, login is cancelled. */
    public void showBack() {
        if (mViews.size() > 1) {
            mViews.remove(mViews.size() - 1);
            show(mViews.get(mViews.size() - 1));
            return;
        }
        boolean logout = mLogoutShowing;
        closeDialog();
        SsjjHaiWaiListener bind = mBindListener;
        mBindListener = null;
        if (bind != null) {
            bind.onCallback(SdkManager.CODE_FAILED, "bind cancelled", new SsjjHaiWaiParams());
        } else if (!logout) {
            mIsSilentLogin = false;
            SdkManager.getInstance().notifyUser(mContext, SdkManager.USER_LOGIN_CANCEL, "cancel", null);
        }
    }

    protected void showNextViewAnim(View view) {
        pushView(view);
    }

    private void pushView(View view) {
        if (mDialog == null) {
            mContainer = new FrameLayout(mContext);
            mContainer.setBackgroundColor(0x99000000);
            mDialog = new Dialog(mContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {
                @Override
                public void onBackPressed() {
                    showBack();
                }
            };
            mDialog.setContentView(mContainer);
            mDialog.show();
        }
        mViews.remove(view);
        mViews.add(view);
        show(view);
    }

    private void show(View view) {
        mContainer.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void closeDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = null;
        mViews.clear();
        mLogoutShowing = false;
    }

    /** Signs in with the device's guest account, made and saved on first use. */
    protected void tempLogin(Context context) {
        mContext = context;
        UserInfo guest = null;
        for (UserInfo user : getAllUserList()) {
            if (user.isGuest()) {
                guest = user;
                break;
            }
        }
        if (guest == null) {
            guest = new UserInfo();
            guest.uid = String.valueOf(1000000000L + Math.abs(new SecureRandom().nextLong() % 9000000000L));
            guest.username = "guest" + guest.uid + "@tmp";
            guest.access_token = UUID.randomUUID().toString();
        }
        loginSucceed(guest);
    }

    private void loginSucceed(UserInfo user) {
        user.timestamp = String.valueOf(System.currentTimeMillis());
        List<UserInfo> users = getAllUserList();
        users.remove(findIn(users, user.username));
        users.add(0, user);
        saveUsers(users);
        mCurrentUser = user;
        closeDialog();
        mIsSilentLogin = false;
        int code = mSwitching ? SdkManager.USER_SWITCH : SdkManager.USER_LOGIN_SUCCEED;
        mSwitching = false;
        SdkManager.getInstance().notifyUser(mContext, code, "", user);
    }

    /** A third-party token must be checked by the account server, which is not here. */
    protected void googleLogin(String token) {
        toastNoServer();
    }

    protected void vkLogin(Context context, String token, String secret, String userId) {
        toastNoServer();
    }

    private void toastNoServer() {
        answerNoServer(new Runnable() {
            @Override
            public void run() {
                Ut.toastCenterRoundRectMsg(mContext, NO_SERVER_MSG);
            }
        });
    }

    public void changePassword(String userName, String password, String confirmPassword, String verifyCode, final SsjjHaiWaiListener listener) {
        answerNoServer(new Runnable() {
            @Override
            public void run() {
                listener.onCallback(SdkManager.CODE_FAILED, NO_SERVER_MSG, new SsjjHaiWaiParams());
            }
        });
    }

    /** The code is sent by the account server: the request goes out (true) and fails. */
    public boolean sendEmailVerify(Context context, String email, String authCode, String serial, String sessionToken, String sign,
                                   EMailVerify.EmailSendType type, final EMailVerify.ISendEmailCallback callback) {
        answerNoServer(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(NO_SERVER_MSG);
            }
        });
        return true;
    }

    protected void startSilentLogin(Context context) {
        tempLogin(context);
    }

    public void setThirdLoginCallback() {
    }

    public void showForgotPwdView() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public UserInfo getCurrentUser() {
        return mCurrentUser;
    }

    public UserInfo getLastUser() {
        List<UserInfo> users = getAllUserList();
        return users.isEmpty() ? null : users.get(0);
    }

    /** The device's accounts, last signed in first. */
    public List<UserInfo> getAllUserList() {
        List<UserInfo> users = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs().getString("users", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                UserInfo user = new UserInfo();
                user.uid = o.getString("uid");
                user.username = o.getString("username");
                user.access_token = o.getString("access_token");
                user.timestamp = o.getString("timestamp");
                users.add(user);
            }
        } catch (Exception e) {
            Ut.logBaseException(e);
        }
        return users;
    }

    public List<UserInfo> getEmailUserList() {
        List<UserInfo> users = new ArrayList<>();
        for (UserInfo user : getAllUserList()) {
            if (Ut.isEmail(user.username)) {
                users.add(user);
            }
        }
        return users;
    }

    private UserInfo findUser(String userName) {
        return findIn(getAllUserList(), userName);
    }

    private static UserInfo findIn(List<UserInfo> users, String userName) {
        for (UserInfo user : users) {
            if (user.username.equals(userName)) {
                return user;
            }
        }
        return null;
    }

    private void removeUser(String userName) {
        List<UserInfo> users = getAllUserList();
        users.remove(findIn(users, userName));
        saveUsers(users);
    }

    private void saveUsers(List<UserInfo> users) {
        JSONArray array = new JSONArray();
        try {
            for (UserInfo user : users) {
                array.put(new JSONObject().put("uid", user.uid).put("username", user.username)
                        .put("access_token", user.access_token).put("timestamp", user.timestamp));
            }
        } catch (Exception e) {
            Ut.logBaseException(e);
        }
        prefs().edit().putString("users", array.toString()).apply();
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
