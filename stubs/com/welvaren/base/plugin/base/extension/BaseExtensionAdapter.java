// Stand-in for the overseas login SDK's extension adapter base (not served by any registry).
package com.welvaren.base.plugin.base.extension;

public class BaseExtensionAdapter {
}
