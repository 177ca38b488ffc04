// Stand-in for the overseas login SDK's permission-request screen (not served by any registry): asks
// Android for the permissions in extra "permissions" and reports which were granted.
package com.welvaren.base.plugin.base.proxy;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.welvaren.base.plugin.base.SdkManager;
import com.welvaren.net.SsjjHaiWaiParams;

public class PermissionActivity extends BaseProxyActivity {

    private static final int REQUEST_CODE = 0x5045;

    public PermissionActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String[] permissions = getActivity().getIntent().getStringArrayExtra("permissions");
        if (permissions == null || permissions.length == 0) {
            finishWithResult(SdkManager.CODE_FAILED, "no permissions asked", new SsjjHaiWaiParams());
            return;
        }
        getActivity().requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        SsjjHaiWaiParams params = new SsjjHaiWaiParams();
        boolean all = permissions.length > 0;
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            params.add(permissions[i], String.valueOf(granted));
            all &= granted;
        }
        finishWithResult(all ? SdkManager.CODE_SUCCESS : SdkManager.CODE_FAILED, all ? "" : "permission denied", params);
    }
}
