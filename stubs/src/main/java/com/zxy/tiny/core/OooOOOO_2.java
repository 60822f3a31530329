// Stands for Tiny's FileCompressEngine (obfuscated name as the code spells it): compresses one file
// or bitmap into a file on the calling thread.
package com.zxy.tiny.core;

import android.graphics.Bitmap;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.common.FileResult;

import java.io.File;

public class OooOOOO_2 extends CompressEngine {
    public Tiny.FileCompressOptions options;

    public OooOOOO_2 withOptions(Tiny.FileCompressOptions options) {
        this.options = options;
        return this;
    }

    public FileResult compressSync() {
        Tiny.FileCompressOptions options = this.options != null ? this.options : new Tiny.FileCompressOptions();
        if (source instanceof Bitmap) {
            File out = OooOO0_2.outFile(null, options, OooOO0_2.formatOf(null, (Bitmap) source, options), -1);
            return OooOO0_2.compressBitmap((Bitmap) source, options, out);
        }
        File source = this.source instanceof File ? (File) this.source : new File(String.valueOf(this.source));
        return OooOO0_2.compressFile(source, options, -1);
    }
}
