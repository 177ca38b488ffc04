// Stand-in for the overseas login SDK's pay screen colours; the custom UI's WmzfPayUiConfig is used when present.
package com.welvaren.base.plugin.base.pay.third;

public class PayUiConfig {
    private static PayUiConfig sInstance;

    public String COLOR_THEME = "#FF3F7FD9";
    public String COLOR_THEME2 = "#FF6FA0E6";
    public String COLOR_BTN_UNABLE = "#4D3F7FD9";
    public String COLOR_ORANGE = "#FFFF8A00";
    public String COLOR_LESS_ORANGE = "#FFFFA940";

    /** The custom UI's config by class name, else these defaults. */
    public static PayUiConfig getInstance() {
        if (sInstance == null) {
            try {
                sInstance = (PayUiConfig) Class.forName("com.welvaren.customui.wmzf.WmzfPayUiConfig")
                        .getConstructor().newInstance();
            } catch (Exception e) {
                sInstance = new PayUiConfig();
            }
        }
        return sInstance;
    }
}
