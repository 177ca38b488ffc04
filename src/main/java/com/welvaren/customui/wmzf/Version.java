/*
 * Exposes a single constant version string for this package.
 */
package com.welvaren.customui.wmzf;

public class Version {
    public static final String  VERSION = "1.0.0";
}
