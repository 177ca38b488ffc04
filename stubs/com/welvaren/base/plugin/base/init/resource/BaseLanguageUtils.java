// Stand-in for the overseas login SDK's text table: the screens' keys are their texts, shown as given.
package com.welvaren.base.plugin.base.init.resource;

public class BaseLanguageUtils {
    public static String getValue(String key) {
        return key == null ? "" : key;
    }
}
