// Stand-in for the game SDK's application class (not served by any registry): starts the overseas login SDK with the Application.
package com.lanvelor.fnsdk.platform;

import android.app.Application;

import com.welvaren.base.plugin.base.SdkManager;

public class FNApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SdkManager.getInstance().applicationInit(this);
    }
}
