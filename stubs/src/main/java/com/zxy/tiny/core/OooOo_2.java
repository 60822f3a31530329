// Stands for a Tiny file helper (obfuscated name as the code spells it): whether a file is an
// existing plain file.
package com.zxy.tiny.core;

import java.io.File;

public final class OooOo_2 {
    private OooOo_2() {
    }

    public static boolean isFile(File file) {
        return file != null && file.isFile();
    }
}
