// Stand-in for the overseas login SDK's event type (not served by any registry).
package com.welvaren.base.plugin.base.event;

public class BaseEvent {
}
