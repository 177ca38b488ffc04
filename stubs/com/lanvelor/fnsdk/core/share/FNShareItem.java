// Stand-in for the game SDK core (not served by any registry): what is shared, and to where.
package com.lanvelor.fnsdk.core.share;

public class FNShareItem {
    public String shareTo;
    public String shareType;
    public String title;
    public String desc;
    public String link;
    public String imagePath;
    public String imageUrl;
    public String thumbPath;
}
