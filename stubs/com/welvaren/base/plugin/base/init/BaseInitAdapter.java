// Stand-in for the overseas login SDK's init adapter base (not served by any registry).
package com.welvaren.base.plugin.base.init;

import android.content.Context;

import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.utils.Ut;

public class BaseInitAdapter {

    public void applicationInit(Context ctx, SsjjHaiWaiParams params) {
        Ut.logBaseI("BaseInitAdapter", "applicationInit " + ctx.getPackageName());
    }

    public void init(Context ctx, SsjjHaiWaiParams params) {
        Ut.logBaseI("BaseInitAdapter", "init");
    }

    public void initAfterLoginFinished(Context ctx) {
        Ut.logBaseI("BaseInitAdapter", "initAfterLoginFinished");
    }
}
