// Stands for Tiny's FileBatchCompressEngine (obfuscated name as the code spells it): compresses a list
// of image files on a worker thread and hands the output paths to the callback on the main thread.
package com.zxy.tiny.core;

import android.os.Handler;
import android.os.Looper;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.common.BatchCompressResult;
import com.zxy.tiny.common.CompressResult;
import com.zxy.tiny.common.FileResult;

import app.listener.BatchFilesCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OooOOO_2 extends CompressEngine {
    public Tiny.FileCompressOptions options;

    public void compress(final BatchFilesCallback callback) {
        final Tiny.FileCompressOptions options = this.options != null ? this.options : new Tiny.FileCompressOptions();
        final String[] paths = sourcePaths();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BatchCompressResult batch = compressAll(paths, options);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        ArrayList<String> outfiles = new ArrayList<String>();
                        for (CompressResult item : batch.results) {
                            if (item.success) {
                                outfiles.add(item.outfile);
                            }
                        }
                        callback.onCompressResult(batch.success, outfiles);
                    }
                });
            }
        }, "tiny-batch").start();
    }

    private String[] sourcePaths() {
        if (source instanceof String[]) {
            return (String[]) source;
        }
        if (source instanceof List) {
            List<?> list = (List<?>) source;
            String[] paths = new String[list.size()];
            for (int i = 0; i < paths.length; i++) {
                paths[i] = String.valueOf(list.get(i));
            }
            return paths;
        }
        return new String[]{String.valueOf(source)};
    }

    /**
     * The batch counts as a success when at least one file was compressed; the callback gets only
     * the files that were.
     */
    static BatchCompressResult compressAll(String[] paths, Tiny.FileCompressOptions options) {
        BatchCompressResult batch = new BatchCompressResult();
        batch.results = new CompressResult[paths.length];
        for (int i = 0; i < paths.length; i++) {
            FileResult fileResult = OooOO0_2.compressFile(new File(paths[i]), options, i);
            CompressResult item = new CompressResult();
            item.success = fileResult.success;
            item.outfile = fileResult.outfile;
            batch.results[i] = item;
            batch.success |= item.success;
        }
        return batch;
    }
}
