// Stand-in for the overseas login SDK's third-party button list (not served by any registry): the
// sign-in types named in the SDK's third-party config (resource thirdSdkConfig, comma-separated).
package com.welvaren.base.plugin.base.third;

import com.welvaren.base.plugin.base.init.config.WelvarenLocalConfig;
import com.welvaren.base.plugin.base.third.ui.base.BaseLoginBtnInfo;

import java.util.ArrayList;
import java.util.List;

public class ThirdUIController {

    private static final ThirdUIController sInstance = new ThirdUIController();

    public static ThirdUIController getInstance() {
        return sInstance;
    }

    public List<BaseLoginBtnInfo> getVisibleLoginBtnList() {
        List<BaseLoginBtnInfo> list = new ArrayList<>();
        String config = WelvarenLocalConfig.sThirdSdkConfig;
        if (config != null) {
            for (String type : config.split(",")) {
                if (type.trim().length() > 0) {
                    list.add(new BaseLoginBtnInfo(type.trim()));
                }
            }
        }
        return list;
    }

    public int getShowBtnAmount() {
        return getVisibleLoginBtnList().size();
    }
}
