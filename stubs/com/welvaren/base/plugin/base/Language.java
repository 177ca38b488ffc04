// Stand-in for the overseas login SDK's language lookup (not served by any registry): the device
// language, with the platform's Language subclass (created by name) adding code mappings.
package com.welvaren.base.plugin.base;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Language {

    /** Device language code -> the code the SDK uses. */
    protected static Map<String, String> SPEC_LANG_MAPPING = new HashMap<>();

    static void init() {
        SPEC_LANG_MAPPING.clear();
        SdkManager.newPlatInstance("com.welvaren.plugin.base.PlatLanguage", Language.class).initSpecLangMapping();
    }

    public static String getCurrentLanguage() {
        String lang = Locale.getDefault().getLanguage();
        String mapped = SPEC_LANG_MAPPING.get(lang);
        return mapped != null ? mapped : lang;
    }

    protected void initSpecLangMapping() {
        // older Android codes for Indonesian and Hebrew
        SPEC_LANG_MAPPING.put("in", "id");
        SPEC_LANG_MAPPING.put("iw", "he");
    }
}
