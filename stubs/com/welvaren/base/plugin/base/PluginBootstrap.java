// Stand-in for the overseas login SDK's bootstrap (not served by any registry).
package com.welvaren.base.plugin.base;

public class PluginBootstrap {
    /** Folder name under which the base keeps its files. */
    public static String getSaveDirName() {
        return "base";
    }
}
