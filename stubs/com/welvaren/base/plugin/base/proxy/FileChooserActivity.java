// Stand-in for the overseas login SDK's file chooser (not served by any registry): opens Android's
// document picker (type from extra "accept", default any) and reports the chosen file's uri.
package com.welvaren.base.plugin.base.proxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welvaren.base.plugin.base.SdkManager;
import com.welvaren.net.SsjjHaiWaiParams;

public class FileChooserActivity extends BaseProxyActivity {

    private static final int REQUEST_CODE = 0x4643;

    public FileChooserActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String accept = getActivity().getIntent().getStringExtra("accept");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(accept == null || accept.length() == 0 ? "*/*" : accept);
        getActivity().startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        SsjjHaiWaiParams params = new SsjjHaiWaiParams();
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            params.add("uri", data.getData().toString());
            finishWithResult(SdkManager.CODE_SUCCESS, "", params);
        } else {
            finishWithResult(SdkManager.CODE_FAILED, "no file chosen", params);
        }
    }

    @Override
    public boolean onBackPressed() {
        finishWithResult(SdkManager.CODE_FAILED, "no file chosen", new SsjjHaiWaiParams());
        return true;
    }
}
