// Stands for Tiny's BitmapCompressEngine (obfuscated name as the code spells it): compresses a bitmap
// or an image file to a new bitmap, with the options' size and quality.
package com.zxy.tiny.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.common.BitmapResult;

import java.io.File;

public class OooO00o_2 extends CompressEngine {
    public Tiny.FileCompressOptions options;

    public BitmapResult compressSync() {
        Tiny.FileCompressOptions options = this.options != null ? this.options : new Tiny.FileCompressOptions();
        BitmapResult result = new BitmapResult();
        try {
            Bitmap bitmap;
            File file = null;
            if (source instanceof Bitmap) {
                bitmap = OooOO0_2.scale((Bitmap) source, options);
            } else {
                file = source instanceof File ? (File) source : new File(String.valueOf(source));
                bitmap = OooOO0_2.decode(file, options);
            }
            // The quality loss is real: the bitmap is encoded and decoded again.
            byte[] bytes = OooOO0_2.encode(bitmap, OooOO0_2.formatOf(file, bitmap, options), options);
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inPreferredConfig = OooOO0_2.filterConfig(options.config);
            result.bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, decode);
            result.success = result.bitmap != null;
        } catch (Throwable e) {
            result.throwable = e;
        }
        return result;
    }
}
