/*
 * Wraps a native library of image routines for document scanning: finding a document's four corner
 * points, warping the quadrilateral they enclose onto an upright bitmap, and a set of per-pixel
 * filters. scan can first run the shared ImageDetector, which exists only between init and
 * releaseImageDetector, and tells the native side whether the detector was absent. crop and sign
 * size their output from the corner points, and native code fills it. Most filters allocate an
 * ARGB_8888 output of the input's size. When the pixel count passes a threshold, they run the
 * native routine on the top and bottom halves separately and stitch the results into that output.
 */
package com.auto.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.auto.crop.utils.CropUtils;

/**
 * All members are static, so the detector and the threshold are process-wide state shared by every
 * caller.
 */
public class SmartCropper {

    /**
     * Pixel-count threshold above which heibai, zengliang, zengqiang, tiaoseban and shengmo split
     * the work into two halves. The comparison is strict, so an image of exactly this many pixels
     * goes through in one call. The field is public and not final, so callers can change it at run
     * time; huidu does not read it.
     */
    public static int QIE_TU_LIMIT = 24000000;

    /**
     * Null until init runs and again after releaseImageDetector; scan checks it on every call to
     * decide whether to pre-process the bitmap.
     */
    private static ImageDetector sImageDetector;

     /**
      * Works like crop, but caps the output width at 300 pixels and scales the height to keep the
      * side ratio, then lets nativeSign fill it. The corner points must be ordered left-top,
      * right-top, right-bottom, left-bottom.
      */
     public static Bitmap sign(Bitmap srcBmp, Point[] cropPoints) {
        if (null == srcBmp || null == cropPoints) {
            throw new IllegalArgumentException("srcBmp and cropPoints cannot be null");
        }
        if (cropPoints.length != 4) {
            throw new IllegalArgumentException("The length of cropPoints must be 4 , and sort by leftTop, rightTop, rightBottom, leftBottom");
        }

        Point leftTop = cropPoints[0];
        Point rightTop = cropPoints[1];
        Point rightBottom = cropPoints[2];
        Point leftBottom = cropPoints[3];

        // Width is the mean of the edges 0→1 and 3→2, and height is the mean of the edges 0→3 and
        // 1→2, whatever the local names say.
        double bottomSide = CropUtils.getPointsDistance(leftTop, rightTop);
        double topSide = CropUtils.getPointsDistance(leftBottom, rightBottom);
        double itemWith = (bottomSide + topSide) / 2;

        double rightSide = CropUtils.getPointsDistance(leftTop, leftBottom);
        double leftSide = CropUtils.getPointsDistance(rightTop, rightBottom);
        double itemHeight = (rightSide + leftSide) / 2;

        // 宽度最多 300，高度按比例缩放
        if (itemWith > 300) {
            // Example: a mean width of 600 and a mean height of 800 give a height of 800 / 600 ×
            // 300 = 400, so the output is 300 × 400.
            itemHeight = (itemHeight / itemWith) * 300;
            itemWith = 300;
        }

         Log.d("pdfscanner", "cropwith = "+itemWith+", cropHeight:"+itemHeight);


        // Casting truncates the doubles, so a mean side under one pixel yields a zero dimension,
        // and Bitmap.createBitmap rejects zero sizes with IllegalArgumentException.
        Bitmap dstBmp = Bitmap.createBitmap((int) itemWith, (int) itemHeight, Bitmap.Config.ARGB_8888);


        // Native code writes into dstBmp in place; the Java side only chooses its size.
        nativeSign(srcBmp, cropPoints, dstBmp);

        return dstBmp;
    }


    /**
     * 图像裁剪
     *
     * @param srcBmp      原图
     * @param cropPoints  裁剪区域的四个端点 例如：
     *                    0 *------* 1
     *                    *      *
     *                    3 *------* 2
     * @return
     */
    public static Bitmap crop(Bitmap srcBmp, Point[] cropPoints) {
        // Rejects null input, and any array whose length is not exactly four, before any distance
        // is measured.
        if (null == srcBmp || null == cropPoints) {
            throw new IllegalArgumentException("srcBmp and cropPoints cannot be null");
        }
        if (cropPoints.length != 4) {
            throw new IllegalArgumentException("The length of cropPoints must be 4 , and sort by leftTop, rightTop, rightBottom, leftBottom");
        }

        Point leftTop = cropPoints[0];
        Point rightTop = cropPoints[1];
        Point rightBottom = cropPoints[2];
        Point leftBottom = cropPoints[3];
        double bottomSide = CropUtils.getPointsDistance(leftTop, rightTop);
        double topSide = CropUtils.getPointsDistance(leftBottom, rightBottom);
        // Example: corners (0,0), (100,0), (110,200), (0,200) give edges of 100 and 110, so the
        // width is 105. The side edges of 200 and about 200.25 give a height of 200 after
        // truncation.
        int itemWith = (int) ((bottomSide + topSide) / 2);

        double rightSide = CropUtils.getPointsDistance(leftTop, leftBottom);
        double leftSide = CropUtils.getPointsDistance(rightTop, rightBottom);
        int itemHeight = (int) ((rightSide + leftSide) / 2);

        // The output is sized to the averaged edge lengths with no cap, unlike sign; nativeCrop
        // fills it from the source region bounded by the points.
        Bitmap dstBmp = Bitmap.createBitmap(itemWith, itemHeight, Bitmap.Config.ARGB_8888);
        nativeCrop(srcBmp, cropPoints, dstBmp);
        return dstBmp;
    }

    /**
     * 自动边缘检测，获取图片中的边缘位置
     *
     * @param srcBmp
     * @return 返回扫描后的图片中的文档位置（四个端点）
     */
    public static Point[] scan(Bitmap srcBmp) {
        if (null == srcBmp) {
            throw new IllegalArgumentException("srcBmp cannot be null");
        }
        // The array starts with four null entries, and nativeScan fills it in place. It is
        // returned unchanged, so every corner comes from native code.
        Point[] cropPoints = new Point[4];
        Bitmap newSrcBmp = srcBmp;
        // With a detector present, its output is scaled back to the source's width and height
        // without filtering, so nativeScan works on an image of the source's size. If detectImage
        // returns null, the original bitmap is scanned.
        if (null != sImageDetector) {
            Bitmap kangzhuBmpEX = sImageDetector.detectImage(srcBmp);
            if (kangzhuBmpEX != null) {
                newSrcBmp = Bitmap.createScaledBitmap(kangzhuBmpEX, srcBmp.getWidth(), srcBmp.getHeight(), false);
                // The detector's own bitmap is recycled once it has been scaled; from here on,
                // newSrcBmp refers to the scaled copy.
                kangzhuBmpEX.recycle();
            }
        }
        // The third argument is true exactly when no detector is set; the last argument is always
        // null in this overload.
        nativeScan(newSrcBmp, cropPoints, null == sImageDetector,null);
        return cropPoints;
    }

    // 与 scan(Bitmap) 相同，但把 extraBmp 交给 native 层，并记录耗时
    public static Point[] scan(Bitmap srcBmp, Bitmap extraBmp) {
        if (null == srcBmp) {
            throw new IllegalArgumentException("srcBmp cannot be null");
        }
        // The timing covers both detection and the native scan and is logged in milliseconds.
        long startTime = System.currentTimeMillis();
        Point[] cropPoints = new Point[4];
        Bitmap newSrcBmp = srcBmp;
        if (null != sImageDetector) {
            Bitmap kangzhuBmpEX = sImageDetector.detectImage(srcBmp);
            if (kangzhuBmpEX != null) {
                newSrcBmp = Bitmap.createScaledBitmap(kangzhuBmpEX, srcBmp.getWidth(), srcBmp.getHeight(), false);
                kangzhuBmpEX.recycle();
            }
        }
        // Same flag rule as the single-argument scan; the Java side passes extraBmp through
        // untouched.
        nativeScan(newSrcBmp, cropPoints, null == sImageDetector, extraBmp);
        Log.i("当前程序耗时：", System.currentTimeMillis() - startTime + "ms");
        return cropPoints;
    }


    /**
     * Runs nativeHeibai into a new ARGB_8888 bitmap of the input's size; the Java code does not
     * write to the input.
     */
    public static Bitmap heibai(final Bitmap bitmap) {
        Bitmap resultBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Above QIE_TU_LIMIT pixels, the image goes through in two halves. Example: 6000 × 4002 is
        // 24,012,000 pixels, which is over 24,000,000, so each native call sees a 6000 × 2001
        // strip.
        if (bitmap.getWidth() * bitmap.getHeight() > QIE_TU_LIMIT) {
            Canvas canvas = new Canvas(resultBMP);

            // leftBMP and rightBMP hold the top and bottom halves, each at full width and half
            // height.
            Bitmap leftBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            Bitmap rightBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(leftBMP);
            Canvas canvas2 = new Canvas(rightBMP);
            // Source and destination rectangles are the same size, so each draw is a straight
            // copy: rows 0 to height/2 go into leftBMP, and rows height/2 to height go into
            // rightBMP.
            canvas1.drawBitmap(bitmap, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Paint());
            canvas2.drawBitmap(bitmap, new Rect(0,bitmap.getHeight()/2, bitmap.getWidth(), bitmap.getHeight()), new Rect(0,0,bitmap.getWidth(), bitmap.getHeight()/2), new Paint());
            Bitmap lB = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            Bitmap rB = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);

            // Each half is filtered on its own, so the native routine never sees both halves in
            // one call.
            nativeHeibai(leftBMP, lB);
            nativeHeibai(rightBMP, rB);
            // lB goes to the top of resultBMP, and rB starts at row height/2, which restores the
            // original layout.
            canvas.drawBitmap(lB, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Rect(0,0,bitmap.getWidth(), bitmap.getHeight()/2), new Paint());
            canvas.drawBitmap(rB, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Rect(0,bitmap.getHeight()/2, bitmap.getWidth(), bitmap.getHeight()), new Paint());
        } else {
            // At or under the limit, the whole bitmap is filtered in one native call.
            nativeHeibai(bitmap, resultBMP);
        }

        return resultBMP;
    }

  //  灰度算法调用
    public static Bitmap huidu(final Bitmap bitmap) {
        // Follows the same pattern as heibai, using nativeHuidu.
        Bitmap resultBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // The split threshold here is a fixed 12,000,000 pixels and the test is inclusive, so a
        // 4000 × 3000 image is already split into two 4000 × 1500 halves.
        if (bitmap.getWidth() * bitmap.getHeight() >= 12000000) {
            Canvas canvas = new Canvas(resultBMP);

            Bitmap leftBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            Bitmap rightBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(leftBMP);
            Canvas canvas2 = new Canvas(rightBMP);
            canvas1.drawBitmap(bitmap, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Paint());
            canvas2.drawBitmap(bitmap, new Rect(0,bitmap.getHeight()/2, bitmap.getWidth(), bitmap.getHeight()), new Rect(0,0,bitmap.getWidth(), bitmap.getHeight()/2), new Paint());
            Bitmap lB = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            Bitmap rB = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);

            nativeHuidu(leftBMP, lB);
            nativeHuidu(rightBMP, rB);
            canvas.drawBitmap(lB, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Rect(0,0,bitmap.getWidth(), bitmap.getHeight()/2), new Paint());
            canvas.drawBitmap(rB, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Rect(0,bitmap.getHeight()/2, bitmap.getWidth(), bitmap.getHeight()), new Paint());
        } else {
            nativeHuidu(bitmap, resultBMP);
        }

        return resultBMP;
    }


    /**
     * Follows the same split-and-stitch pattern as heibai, using nativeZengliang and QIE_TU_LIMIT.
     */
    public static Bitmap zengliang(final Bitmap bitmap) {
        Bitmap resultBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap.getWidth() * bitmap.getHeight() > QIE_TU_LIMIT) {
            Canvas canvas = new Canvas(resultBMP);

            Bitmap leftBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            Bitmap rightBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(leftBMP);
            Canvas canvas2 = new Canvas(rightBMP);
            canvas1.drawBitmap(bitmap, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Paint());
            canvas2.drawBitmap(bitmap, new Rect(0,bitmap.getHeight()/2, bitmap.getWidth(), bitmap.getHeight()), new Rect(0,0,bitmap.getWidth(), bitmap.getHeight()/2), new Paint());
            Bitmap lB = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            Bitmap rB = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);

            nativeZengliang(leftBMP,lB);
            nativeZengliang(rightBMP,rB);
            canvas.drawBitmap(lB, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Rect(0,0,bitmap.getWidth(), bitmap.getHeight()/2), new Paint());
            canvas.drawBitmap(rB, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Rect(0,bitmap.getHeight()/2, bitmap.getWidth(), bitmap.getHeight()), new Paint());
        } else {
            nativeZengliang(bitmap,resultBMP);
        }

        return resultBMP;
    }

    /**
     * Follows the same split pattern, using nativeZengqiang, and logs the bitmap size whenever it
     * splits.
     */
    public static Bitmap zengqiang(final Bitmap bitmap) {
        Bitmap resultBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap.getWidth() * bitmap.getHeight() > QIE_TU_LIMIT) {
            Log.d("pdfscanner", "----增强切图----"+bitmap.getWidth()+"x"+bitmap.getHeight());
            Canvas canvas = new Canvas(resultBMP);
            Bitmap leftBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            Bitmap rightBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(leftBMP);
            Canvas canvas2 = new Canvas(rightBMP);
            canvas1.drawBitmap(bitmap, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Paint());
            canvas2.drawBitmap(bitmap, new Rect(0,bitmap.getHeight()/2, bitmap.getWidth(), bitmap.getHeight()), new Rect(0,0,bitmap.getWidth(), bitmap.getHeight()/2), new Paint());
            Bitmap lB = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            Bitmap rB = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            nativeZengqiang(leftBMP,lB);
            nativeZengqiang(rightBMP,rB);
            canvas.drawBitmap(lB, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Rect(0,0,bitmap.getWidth(), bitmap.getHeight()/2), new Paint());
            canvas.drawBitmap(rB, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Rect(0,bitmap.getHeight()/2, bitmap.getWidth(), bitmap.getHeight()), new Paint());
        } else {
            // Only the single-call path is timed. The logged value is elapsed seconds, so 1500 ms
            // logs as 1.5.
            long startTime = System.currentTimeMillis();
            nativeZengqiang(bitmap, resultBMP);
            Log.d("pdfscanner", "old time == "+(System.currentTimeMillis()-startTime)*1.0/1000);
        }
        return resultBMP;
    }

    /**
     * Never splits: the whole bitmap goes to nativeZengqiangV2 whatever its pixel count, so
     * QIE_TU_LIMIT has no effect here.
     */
    public static Bitmap zengqiangV2(final Bitmap bitmap) {
        Bitmap resultBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        nativeZengqiangV2(bitmap, resultBMP);
        return resultBMP;
    }

    /**
     * Same as zengqiangV2, but calls nativeZengqiangV2Color.
     */
    public static Bitmap zengqiangV2Color(final Bitmap bitmap) {
        Bitmap resultBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        nativeZengqiangV2Color(bitmap, resultBMP);
        return resultBMP;
    }


    /**
     * Follows the same split pattern. chroma, white and black are passed unchanged, in that order,
     * to every native call, so both halves get identical settings.
     */
    public static Bitmap tiaoseban(final Bitmap bitmap, final float chroma, final float white, final float black) {
        Bitmap resultBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap.getWidth() * bitmap.getHeight() > QIE_TU_LIMIT) {
            Canvas canvas = new Canvas(resultBMP);

            Bitmap leftBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            Bitmap rightBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(leftBMP);
            Canvas canvas2 = new Canvas(rightBMP);
            canvas1.drawBitmap(bitmap, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Paint());
            canvas2.drawBitmap(bitmap, new Rect(0,bitmap.getHeight()/2, bitmap.getWidth(), bitmap.getHeight()), new Rect(0,0,bitmap.getWidth(), bitmap.getHeight()/2), new Paint());
            Bitmap lB = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            Bitmap rB = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);

            nativeTiaoseban(leftBMP,lB,chroma, white, black);
            nativeTiaoseban(rightBMP,rB, chroma, white, black);
            canvas.drawBitmap(lB, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Rect(0,0,bitmap.getWidth(), bitmap.getHeight()/2), new Paint());
            canvas.drawBitmap(rB, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Rect(0,bitmap.getHeight()/2, bitmap.getWidth(), bitmap.getHeight()), new Paint());
        } else {
            nativeTiaoseban(bitmap, resultBMP, chroma, white, black);
        }
        return resultBMP;
    }

    /**
     * Follows the same split-and-stitch pattern, using nativeShengmo and QIE_TU_LIMIT.
     */
    public static Bitmap shengmo(final Bitmap bitmap) {
        Bitmap resultBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap.getWidth() * bitmap.getHeight() > QIE_TU_LIMIT) {
            Canvas canvas = new Canvas(resultBMP);

            Bitmap leftBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            Bitmap rightBMP = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(leftBMP);
            Canvas canvas2 = new Canvas(rightBMP);
            canvas1.drawBitmap(bitmap, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Paint());
            canvas2.drawBitmap(bitmap, new Rect(0,bitmap.getHeight()/2, bitmap.getWidth(), bitmap.getHeight()), new Rect(0,0,bitmap.getWidth(), bitmap.getHeight()/2), new Paint());
            Bitmap lB = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);
            Bitmap rB = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight()/2, Bitmap.Config.ARGB_8888);

            nativeShengmo(leftBMP,lB);
            nativeShengmo(rightBMP,rB);
            canvas.drawBitmap(lB, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Rect(0,0,bitmap.getWidth(), bitmap.getHeight()/2), new Paint());
            canvas.drawBitmap(rB, new Rect(0,0, bitmap.getWidth(), bitmap.getHeight()/2), new Rect(0,bitmap.getHeight()/2, bitmap.getWidth(), bitmap.getHeight()), new Paint());
        } else {
            nativeShengmo(bitmap,resultBMP);
        }

        return resultBMP;
    }


    /**
     * Must run before scan can use detection. It builds a new ImageDetector and registers it with
     * native code through initImageDetector.
     */
    public static void init(Context context) {
        SmartCropper.context = context;
        sImageDetector = new ImageDetector(context);
        // The detector is stored in the field before it is handed to native code, so scan sees it
        // as soon as init returns.
        initImageDetector(sImageDetector);
    }


    /**
     * The field is cleared after close, so scan treats the detector as absent until init runs
     * again.
     */
    public static void releaseImageDetector() {
        if (null != sImageDetector) {
            sImageDetector.close();
            sImageDetector = null;
        }
    }

    /**
     * Logs the message at debug level under a fixed tag.
     */
    public static void printString(final String message) {
        Log.d("pdfscanner: ", message);
    }

    private static Context context;

    static {
        // Runs once when the class is first initialised, before any native method can be called.
        // If the library cannot be found, loading fails with UnsatisfiedLinkError and the class
        // cannot be used.
        System.loadLibrary("smart_cropper");
    }

    /**
     * Fills points in place. isKangzhu receives true when no ImageDetector is set, and the last
     * bitmap is null when called from scan(Bitmap).
     */
    public static native void nativeScan(Bitmap srcBmp, Point[] points, boolean isKangzhu,Bitmap bitmap);

    public static native void initImageDetector(ImageDetector imageDetector);

    public static native void nativeCrop(Bitmap srcBmp, Point[] points, Bitmap desBmp);

    public static native void nativeHeibai(Bitmap bitmapIn, Bitmap bitmapOut);

    public static native void nativeZengqiang(Bitmap bitmapIn, Bitmap bitmapOut);

    public static native void nativeZengqiangV2(Bitmap bitmapIn, Bitmap bitmapOut);

    public static native void nativeZengqiangV2Color(Bitmap bitmapIn, Bitmap bitmapOut);

    public static native void nativeZengliang(Bitmap bitmapIn, Bitmap bitmapOut);

    /**
     * The Java callers pass chroma, white and black to these parameters in this order.
     */
    public static native void nativeTiaoseban(Bitmap bitmapIn, Bitmap bitmapOut, float hautecouche, float lowlight, float contrast);

    public static native void nativeShengmo(Bitmap bitmapIn, Bitmap bitmapOut);

    /**
     * bitmapOut arrives already sized by sign, at most 300 pixels wide.
     */
    public static native void nativeSign(Bitmap bitmapIn, Point[] points, Bitmap bitmapOut);

    public static native void nativeHuidu(Bitmap bitmapIn, Bitmap bitmapOut);
}
