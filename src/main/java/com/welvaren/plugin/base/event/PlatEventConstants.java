/*
 * Adds three game event name constants to those inherited from BaseEventConstants.
 */
package com.welvaren.plugin.base.event;

import com.welvaren.base.plugin.base.event.BaseEventConstants;

public class PlatEventConstants extends BaseEventConstants {
    public static final String MARRY_EVENT = "Marry"; //结婚
    public static final String SPEAK_WORLD = "speak"; //世界频道发言
    public static final String JOIN_GANGS_EVENT = "Join Gangs"; //加入帮会
}
