// Stand-in for the game SDK core (not served by any registry): names of the SDK's optional functions.
package com.lanvelor.fnsdk.core.entity;

public class SsjjFNTag {
    public static final String FUNC_logout = "logout";
    public static final String FUNC_switchUser = "switchUser";
    public static final String FUNC_showFloatBar = "showFloatBar";
    public static final String FUNC_hideFloatBar = "hideFloatBar";
    public static final String FUNC_showPlatformExitDialog = "showPlatformExitDialog";
}
