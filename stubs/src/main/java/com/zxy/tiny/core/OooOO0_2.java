// Stands for Tiny's CompressKit (obfuscated name as the code spells it): the work shared by the
// engines, i.e. decoding with BitmapFactory sampling to the options' size, encoding with
// Bitmap.compress to their quality and size, and writing the file.
package com.zxy.tiny.core;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.zxy.tiny.Tiny;
import com.zxy.tiny.common.FileResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class OooOO0_2 {
    /**
     * Longest side of the output when the options give no width or height and sampling is not
     * kept.
     */
    static final int DEFAULT_MAX_SIDE = 1920;

    /**
     * Tags copied to the output when isKeepExif is set; the orientation is not among them, since the
     * pixels are turned upright.
     */
    private static final String[] EXIF_TAGS = {
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL, ExifInterface.TAG_FLASH, ExifInterface.TAG_WHITE_BALANCE,
            ExifInterface.TAG_FOCAL_LENGTH, ExifInterface.TAG_EXPOSURE_TIME, ExifInterface.TAG_F_NUMBER,
            ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF
    };

    private OooOO0_2() {
    }

    /**
     * The decoding config to use: RGB_565 stays, anything else (or none) becomes ARGB_8888.
     */
    public static Bitmap.Config filterConfig(Bitmap.Config config) {
        return config == Bitmap.Config.RGB_565 ? config : Bitmap.Config.ARGB_8888;
    }

    /**
     * Compresses one image file. index is the file's place in a batch, or -1 for a single file.
     */
    static FileResult compressFile(File source, Tiny.FileCompressOptions options, int index) {
        FileResult result = new FileResult();
        try {
            if (!source.isFile()) {
                throw new FileNotFoundException(source.getPath());
            }
            Map<String, String> exif = options.isKeepExif ? readExif(source) : null;
            Bitmap bitmap = decode(source, options);
            Bitmap.CompressFormat format = formatOf(source, bitmap, options);
            byte[] bytes = encode(bitmap, format, options);
            File out = outFile(source, options, format, index);
            write(bytes, out);
            if (exif != null && format == Bitmap.CompressFormat.JPEG) {
                writeExif(out, exif);
            }
            if (options.isDeleteOldFile && !out.getAbsoluteFile().equals(source.getAbsoluteFile())) {
                source.delete();
            }
            result.success = true;
            result.outfile = out.getAbsolutePath();
        } catch (Throwable e) {
            result.throwable = e;
        }
        return result;
    }

    static FileResult compressBitmap(Bitmap source, Tiny.FileCompressOptions options, File out) {
        FileResult result = new FileResult();
        try {
            Bitmap bitmap = scale(source, options);
            write(encode(bitmap, formatOf(null, bitmap, options), options), out);
            result.success = true;
            result.outfile = out.getAbsolutePath();
        } catch (Throwable e) {
            result.throwable = e;
        }
        return result;
    }

    /**
     * Decodes the file upright (after its EXIF orientation), sampled down to the options' size.
     */
    static Bitmap decode(File file, Tiny.FileCompressOptions options) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + file);
        }
        int rotation = rotationOf(file);
        boolean turned = rotation == 90 || rotation == 270;
        int width = turned ? bounds.outHeight : bounds.outWidth;
        int height = turned ? bounds.outWidth : bounds.outHeight;
        float scale = targetScale(width, height, options);
        int targetWidth = Math.max(1, Math.round(width * scale));
        int targetHeight = Math.max(1, Math.round(height * scale));

        // The largest power-of-two sampling that still leaves at least the target size
        int sample = 1;
        while (width / (sample * 2) >= targetWidth && height / (sample * 2) >= targetHeight) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        decode.inPreferredConfig = filterConfig(options.config);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), decode);
        if (bitmap == null) {
            throw new IOException("cannot decode " + file);
        }
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        if (bitmap.getWidth() != targetWidth || bitmap.getHeight() != targetHeight) {
            bitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        }
        return bitmap;
    }

    static Bitmap scale(Bitmap bitmap, Tiny.FileCompressOptions options) {
        float scale = targetScale(bitmap.getWidth(), bitmap.getHeight(), options);
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * The factor (at most 1) that brings width x height within the options' width and height; with
     * neither set, within DEFAULT_MAX_SIDE unless sampling is kept.
     */
    static float targetScale(int width, int height, Tiny.FileCompressOptions options) {
        float scale = 1f;
        if (options.width > 0 || options.height > 0) {
            if (options.width > 0) {
                scale = Math.min(scale, options.width / (float) width);
            }
            if (options.height > 0) {
                scale = Math.min(scale, options.height / (float) height);
            }
        } else if (!options.isKeepSampling) {
            scale = Math.min(scale, DEFAULT_MAX_SIDE / (float) Math.max(width, height));
        }
        return scale;
    }

    /**
     * Encodes at the options' quality; with a size limit, lowers the quality and then the pixel
     * size until the bytes fit.
     */
    static byte[] encode(Bitmap bitmap, Bitmap.CompressFormat format, Tiny.FileCompressOptions options) {
        int quality = Math.max(0, Math.min(100, options.quality));
        byte[] bytes = compress(bitmap, format, quality);
        if (options.size <= 0) {
            return bytes;
        }
        long max = (long) (options.size * 1024);
        while (bytes.length > max && format != Bitmap.CompressFormat.PNG && quality > 10) {
            quality = Math.max(10, quality - 8);
            bytes = compress(bitmap, format, quality);
        }
        Bitmap current = bitmap;
        for (int round = 0; bytes.length > max && round < 10 && current.getWidth() > 16 && current.getHeight() > 16; round++) {
            float factor = (float) Math.sqrt((double) max / bytes.length) * 0.9f;
            factor = Math.max(0.3f, Math.min(0.9f, factor));
            current = Bitmap.createScaledBitmap(current, Math.max(1, Math.round(current.getWidth() * factor)),
                    Math.max(1, Math.round(current.getHeight() * factor)), true);
            bytes = compress(current, format, quality);
        }
        return bytes;
    }

    private static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }

    /**
     * The options' format, else the source file's (png, webp), else PNG for a bitmap with alpha and
     * JPEG for the rest.
     */
    static Bitmap.CompressFormat formatOf(File source, Bitmap bitmap, Tiny.FileCompressOptions options) {
        if (options.compressFormat != null) {
            return options.compressFormat;
        }
        if (source != null) {
            String name = source.getName().toLowerCase();
            if (name.endsWith(".png")) {
                return Bitmap.CompressFormat.PNG;
            }
            if (name.endsWith(".webp")) {
                return Bitmap.CompressFormat.WEBP;
            }
            return Bitmap.CompressFormat.JPEG;
        }
        return bitmap.hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }

    /**
     * Where the output goes: over the source when the options say so; into outFilePath when that is
     * a folder or the file is part of a batch; else to outFilePath itself; else into Tiny's folder.
     */
    static File outFile(File source, Tiny.FileCompressOptions options, Bitmap.CompressFormat format, int index) {
        if (source != null && (options.overrideSource || options.isReplaceOldFile)) {
            return source;
        }
        String ext = format == Bitmap.CompressFormat.JPEG ? ".jpg" : format == Bitmap.CompressFormat.PNG ? ".png" : ".webp";
        File dir;
        if (options.outFilePath != null && options.outFilePath.length() > 0) {
            File path = new File(options.outFilePath);
            if (index < 0 && !path.isDirectory()) {
                return path;
            }
            dir = path;
        } else {
            Application application = Tiny.getInstance().getApplication();
            dir = application != null ? new File(application.getFilesDir(), "tiny")
                    : source != null ? source.getAbsoluteFile().getParentFile() : new File(System.getProperty("java.io.tmpdir"));
        }
        String base = "tiny";
        if (source != null) {
            base = source.getName();
            int dot = base.lastIndexOf('.');
            if (dot > 0) {
                base = base.substring(0, dot);
            }
        }
        return new File(dir, base + "_" + System.currentTimeMillis() + "_" + Math.max(index, 0) + ext);
    }

    /**
     * Writes through a temporary file, so a source that is being replaced stays whole until the new
     * bytes are complete.
     */
    static void write(byte[] bytes, File out) throws IOException {
        File dir = out.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File tmp = new File(dir, out.getName() + ".tmp");
        FileOutputStream stream = new FileOutputStream(tmp);
        try {
            stream.write(bytes);
        } finally {
            stream.close();
        }
        if (out.exists() && !out.delete() || !tmp.renameTo(out)) {
            tmp.delete();
            throw new IOException("cannot write " + out);
        }
    }

    private static int rotationOf(File file) {
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) return 90;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) return 180;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) return 270;
        } catch (Exception e) {
            // no readable EXIF: the image is taken as upright
        }
        return 0;
    }

    private static Map<String, String> readExif(File file) {
        Map<String, String> tags = new HashMap<String, String>();
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            for (String tag : EXIF_TAGS) {
                String value = exif.getAttribute(tag);
                if (value != null) {
                    tags.put(tag, value);
                }
            }
        } catch (Exception e) {
            // no readable EXIF: nothing to keep
        }
        return tags;
    }

    private static void writeExif(File file, Map<String, String> tags) {
        if (tags.isEmpty()) {
            return;
        }
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            for (Map.Entry<String, String> tag : tags.entrySet()) {
                exif.setAttribute(tag.getKey(), tag.getValue());
            }
            exif.saveAttributes();
        } catch (Exception e) {
            // the image itself is written; only its EXIF is missing
        }
    }
}
