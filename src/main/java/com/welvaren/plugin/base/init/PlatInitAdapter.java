/*
 * Layers extra hooks onto the base init lifecycle. Logout support is initialised along with the
 * SDK and is notified when login finishes. At application start, a lifecycle listener records the
 * class name of each destroyed activity into the customer service custom field. Each override
 * calls the base implementation: first for init and initAfterLoginFinished, and after its own work
 * for applicationInit.
 */
package com.welvaren.plugin.base.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.welvaren.base.plugin.base.extension.customerservice.CustomerServiceCenter;
import com.welvaren.base.plugin.base.init.BaseInitAdapter;
import com.welvaren.base.plugin.base.login.view.logout.LogoutHelper;
import com.welvaren.net.SsjjHaiWaiParams;

public class PlatInitAdapter extends BaseInitAdapter {

    @Override
    public void init(Context ctx, SsjjHaiWaiParams params) {
        super.init(ctx, params);
        LogoutHelper.init(ctx);
    }

    @Override
    public void applicationInit(Context ctx, SsjjHaiWaiParams params) {
        // The listener is registered only when an Application is passed. Any other Context skips
        // registration but still reaches the base applicationInit.
        if (ctx instanceof Application) {
            Log.i("43_applicationInit", "传入的application");
            ((Application) ctx).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Each destroy overwrites the field, so it holds the fully qualified class
                    // name of the most recently destroyed activity.
                    String activityName = activity.getClass().getName();
                    CustomerServiceCenter.setCustomField(activityName);
                }
            });
        }
        super.applicationInit(ctx, params);
    }

    @Override
    public void initAfterLoginFinished(Context ctx) {
        super.initAfterLoginFinished(ctx);
        LogoutHelper.onLoginFinished();
    }
}
