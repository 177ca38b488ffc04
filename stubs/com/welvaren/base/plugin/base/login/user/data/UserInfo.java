// Stand-in for the overseas login SDK's saved account (not served by any registry).
package com.welvaren.base.plugin.base.login.user.data;

public class UserInfo {
    public String uid;
    public String username;
    public String access_token;
    /** Last sign-in time, milliseconds since the epoch, as a decimal string. */
    public String timestamp;

    public boolean isGuest() {
        return username != null && username.endsWith("@tmp");
    }
}
