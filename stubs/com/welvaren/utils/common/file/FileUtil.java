// Stand-in for the overseas login SDK's file helper (not served by any registry).
package com.welvaren.utils.common.file;

import java.io.File;

public class FileUtil {
    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }
}
