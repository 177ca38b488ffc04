// Stand-in for the overseas login SDK's UI colour settings (#AARRGGBB strings): a light card with a gold theme.
package com.welvaren.base.plugin.base.init.config;

public class ColorConfig {
    public static String sRegularBgColor = "#FFFFFFFF";
    public static String sSpecialBgColor = "#FFF4F1EC";
    public static String sRegularBtnBgColor = "#FFEEEEEE";
    public static String sPrimaryTextColor = "#FF333333";
    public static String sSecondaryTextColor = "#FF999999";
    public static String sSpecialTextColor = "#FFC8893F";
    public static String sPrimaryDividerColor = "#FFDDDDDD";
    public static String sPrimaryThemeColor = "#FFDCA973";
    public static String sSecondaryThemeColor = "#FFE6CB96";
    public static String sPrimaryBtnTextColor = "#FFFFFFFF";
    public static String sPrimaryBtnMainBgColor = "#FFDCA973";
    public static String sPrimaryBtnSubBgColor = "#FFE6CB96";
    public static String sLoginWayBtnBgColor = "#FFFFFFFF";
    public static String sLoginWayBtnStrokeColor = "#FFCCCCCC";
    public static String sLoginWayBtnTextColor = "#FF333333";
    public static String sDialogPositiveBtnTextColor = "#FFFFFFFF";
    public static String sDialogPositiveBtnColorDeep = "#FFDCA973";
    public static String sDialogPositiveBtnColorLight = "#FFE6CB96";
    public static String sDialogPositiveBtnStrokeColor = "#FFC8893F";
    public static String sDialogNegativeBtnTextColor = "#FF666666";
    public static String sDialogNegativeBtnColorDeep = "#FFEEEEEE";
    public static String sDialogNegativeBtnColorLight = "#FFF7F7F7";
    public static String sDialogNegativeBtnStrokeColor = "#FFCCCCCC";
}
