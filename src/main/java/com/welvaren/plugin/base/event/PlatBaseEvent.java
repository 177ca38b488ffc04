/*
 * Subclass of BaseEvent that adds no fields or behaviour.
 */
package com.welvaren.plugin.base.event;

import com.welvaren.base.plugin.base.event.BaseEvent;

public class PlatBaseEvent extends BaseEvent {
}
