// Stand-in for the overseas login SDK's event-name constants (not served by any registry).
package com.welvaren.base.plugin.base.event;

public class BaseEventConstants {
}
