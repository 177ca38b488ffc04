/*
 * Extends the base language mapping so the code "jp" maps to "ja".
 */
package com.welvaren.plugin.base;

import com.welvaren.base.plugin.base.Language;

public class PlatLanguage extends Language {

    @Override
    protected void initSpecLangMapping() {
        super.initSpecLangMapping();
        SPEC_LANG_MAPPING.put("jp", "ja");
    }
}
