// Stands for Tiny's holder of the media-scanner connection (obfuscated name as the code spells it):
// it keeps the connection referenced until its scan is done.
package com.zxy.tiny.core;

import android.media.MediaScannerConnection;

public final class o0OoOo0_2 {
    public static MediaScannerConnection connection;

    private o0OoOo0_2() {
    }
}
