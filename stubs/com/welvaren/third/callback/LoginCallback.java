// Stand-in for the overseas login SDK's third-party login callback (not served by any registry).
package com.welvaren.third.callback;

import com.welvaren.third.data.LoginResult;

public interface LoginCallback {
    /** type 0 = signed in (result carries the tokens), any other type = failed or cancelled. */
    void onCallback(int type, String msg, LoginResult result);
}
