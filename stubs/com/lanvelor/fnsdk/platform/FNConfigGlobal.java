// Stand-in for the game SDK's global settings class (not served by any registry): the static fields the share plug-ins and WelvarenLocalConfig read by name; hosts point at this machine.
package com.lanvelor.fnsdk.platform;

public class FNConfigGlobal {
    public static String CLIENT_ID = "";
    public static String apiPrefix = "api";
    public static String domainName = "localhost";
    public static String fbShareLink = "";
    public static String fbShareImageUrl = "";
    public static String fbPageId = "";
    public static String fbLikeUrl = "";
    public static String customerUrl = "http://localhost/customer";
    public static String userAgreementUrl = "";
    public static String userPrivacyUrl = "";
    public static String cancelUserProtocolUrl = "http://localhost/cancel_protocol";
    public static boolean isUseAfPurchaseEvent = false;
    public static int defaultWebViewOrientation = 0;
}
