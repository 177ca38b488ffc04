// Stand-in for the overseas login SDK's account-deletion verification view base (the custom screen builds the content).
package com.welvaren.base.plugin.base.login.view.cancel.ui;

import android.content.Context;
import android.widget.RelativeLayout;

import com.welvaren.base.plugin.base.init.resource.BaseResourceUtils;
import com.welvaren.net.SsjjHaiWaiParams;

/**
 * The account-deletion check (code + password). Subclasses build their content in the constructor.
 * <p>How the SDK shows it: {@code BaseCancelUserVerifyView v = LoginViewFactory.getInstance()
 * .createCancelUserVerifyView(activity); v.setOnCancelUserListener(listener);} then put it, centred and
 * at its own layout width (v.getLayoutParams()), in a full-screen Dialog. The listener hears onClose()
 * (close icon) and onCancelUser(params "password", "verifyCode") (confirm, fields filled).
 */
public abstract class BaseCancelUserVerifyView extends RelativeLayout {

    public interface OnCancelUserListener {
        void onClose();

        void onCancelUser(SsjjHaiWaiParams params);
    }

    protected OnCancelUserListener mListener;

    public BaseCancelUserVerifyView(Context context) {
        super(context);
        BaseResourceUtils.init(context);
    }

    public void setOnCancelUserListener(OnCancelUserListener listener) {
        mListener = listener;
    }
}
