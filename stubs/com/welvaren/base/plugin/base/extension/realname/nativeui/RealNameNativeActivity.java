// Stand-in for the overseas login SDK's real-name form (not served by any registry): name and id
// number fields; checking them needs the account server, so submit answers failure with a message.
package com.welvaren.base.plugin.base.extension.realname.nativeui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welvaren.base.plugin.base.SdkManager;
import com.welvaren.base.plugin.base.login.BaseLoginAdapterImpl;
import com.welvaren.base.plugin.base.proxy.BaseProxyActivity;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.utils.Ut;

public class RealNameNativeActivity extends BaseProxyActivity {

    public RealNameNativeActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final Activity act = getActivity();
        LinearLayout layout = new LinearLayout(act);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText name = new EditText(act);
        name.setHint("Name");
        final EditText idNumber = new EditText(act);
        idNumber.setHint("ID number");
        Button submit = new Button(act);
        submit.setText("Submit");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Ut.isStringEmpty(name.getText().toString().trim()) || Ut.isStringEmpty(idNumber.getText().toString().trim())) {
                    Ut.toastCenterRoundRectMsg(act, "Please enter your name and ID number");
                    return;
                }
                Ut.toastCenterRoundRectMsg(act, BaseLoginAdapterImpl.NO_SERVER_MSG);
            }
        });
        layout.addView(name);
        layout.addView(idNumber);
        layout.addView(submit);
        act.setContentView(layout);
    }

    @Override
    public boolean onBackPressed() {
        finishWithResult(SdkManager.CODE_FAILED, "real-name not verified", new SsjjHaiWaiParams());
        return true;
    }
}
