// Stand-in for the overseas login SDK's e-mail code types (not served by any registry).
package com.welvaren.base.plugin.base.login.verify;

public class EMailVerify {

    public enum EmailSendType {
        REGISTER_EMAIL, FIND_PASSWORD, CANCEL_USER
    }

    public interface ISendEmailCallback {
        void onSuccess(String msg);

        void onFailed(String msg);
    }
}
