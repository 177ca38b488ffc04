// Stand-in for the game SDK's file helper (not served by any registry): file name extension and folders.
package com.lanvelor.fnsdk.core.util;

import java.io.File;

public class FileUtils {

    /**
     * "a/b.png" gives "png"; a name without a dot gives "".
     */
    public static String getFileExt(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * Makes the folders a file path lies in, so the file can then be created.
     */
    public static void makeDirs(String filePath) {
        File parent = new File(filePath).getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }
}
