// Stand-in for the overseas login SDK's region lookup (not served by any registry): the device locale's country.
package com.welvaren.base.plugin.base;

import java.util.Locale;

public class Region {

    /** Lower-case country code of the device locale, e.g. "kr", "jp"; "" when the locale has none. */
    public static String getRegion() {
        return Locale.getDefault().getCountry().toLowerCase(Locale.ROOT);
    }

    public static boolean isJapanArea() {
        return "jp".equals(getRegion());
    }

    public static boolean isKoreanArea() {
        return "kr".equals(getRegion());
    }

    public static boolean isVietnamArea() {
        return "vn".equals(getRegion());
    }
}
