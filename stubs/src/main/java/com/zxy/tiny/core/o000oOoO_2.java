// Stands for Tiny's media-scanner client (obfuscated name as the code spells it): once connected it
// asks the scanner to scan each path with its MIME type, and disconnects when the last one is done.
package com.zxy.tiny.core;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public final class o000oOoO_2 implements MediaScannerConnection.MediaScannerConnectionClient {
    private final Context context;
    private final String[] paths;
    private final String[] mimeTypes;
    private int remaining;

    public o000oOoO_2(Context context, String[] paths, String[] mimeTypes) {
        this.context = context;
        this.paths = paths;
        this.mimeTypes = mimeTypes;
    }

    @Override
    public void onMediaScannerConnected() {
        MediaScannerConnection connection = o0OoOo0_2.connection;
        if (connection == null || paths == null || paths.length == 0) {
            finish();
            return;
        }
        synchronized (this) {
            remaining = paths.length;
        }
        for (int i = 0; i < paths.length; i++) {
            String mime = mimeTypes != null && i < mimeTypes.length ? mimeTypes[i] : null;
            connection.scanFile(paths[i], mime);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        boolean last;
        synchronized (this) {
            last = --remaining <= 0;
        }
        if (last) {
            finish();
        }
    }

    private void finish() {
        MediaScannerConnection connection = o0OoOo0_2.connection;
        if (connection != null && connection.isConnected()) {
            connection.disconnect();
        }
        o0OoOo0_2.connection = null;
    }
}
