package com.lorriria.av.utils;

import android.os.Build;

/**
 * Facts about the device the client runs on.
 */
public class ClientInfo {
    /**
     * SDK level of the device; read once, kept in a field so the whole library sees one value.
     */
    public static int VERSION_SDK_INT = Build.VERSION.SDK_INT;
}
