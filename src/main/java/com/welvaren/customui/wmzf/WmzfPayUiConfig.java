/*
 * A PayUiConfig whose constructor overwrites five inherited color fields with eight-digit hex
 * strings, applying this theme to each new instance.
 */
package com.welvaren.customui.wmzf;

import com.welvaren.base.plugin.base.pay.third.PayUiConfig;

public class WmzfPayUiConfig extends PayUiConfig {


     public WmzfPayUiConfig(){
        COLOR_THEME = "#FFDCA973";
        COLOR_THEME2 = "#FFE6CB96";
        COLOR_BTN_UNABLE = "#4DDCA973";
        COLOR_ORANGE = "#FFD19C61";
        COLOR_LESS_ORANGE = "#FFDDAB74";
    }
}
