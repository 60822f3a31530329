/*
 * Displays an image of checked work inside a LinearLayout. The bitmap is drawn into a rectangle
 * sized from the canvas width, wrapData.scale, wrapData.aspectRatio and wrapData.offset, with one
 * mark per item: a stretched error icon over error items and a small check icon beside the rest.
 * Touches go first to a ScaleGestureDetector for pinch zoom, then to a GestureDetector for
 * two-finger panning and taps. Both write new scale and offset values back into the shared
 * wrapData and call invalidate so onDraw repaints. Taps hit-test the same item rectangles and pass
 * error items to the host activity, while setTip marks a selected item and switches the view
 * between a tall height and a one-third-screen height that onMeasure enforces.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.views.imageEdit;

import app.util2.BitmapScaler;

import geometry.LayoutType;
import workcheck.WorkCheckData;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import app.log.Logger;

import talvaria.imagetotext.pdfscanner.camera.scanner.activity.WorkCheckActivity;
import talvaria.imagetotext.pdfscanner.camera.scanner.model.WorkCheckBean;

import com.me.maccount.R;

import gesture.ZoomMath;

import mathutil.MathUtils;

public class WorkCheckView extends LinearLayout {
    /**
     * Shared state for drawing and gestures; it must be set through setWrapData before any touch,
     * because the scale and scroll callbacks read it without a null check.
     */
    public WorkCheckData wrapData;
    public Paint fillPaint;
    public Paint markPaint;
    public Bitmap rightBitmap;
    public Bitmap errorBitmap;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    /**
     * Scale in effect when the current pinch began; onScale measures the zoom against it rather
     * than against the previous event.
     */
    public double startScale = 0;
    /**
     * Exact height that onMeasure imposes; 0 means none has been chosen yet, and onMeasure then
     * falls back to the tall height.
     */
    public int viewHeight = 0;
    public String tipText = "";
    /**
     * Index into wrapData.items whose tip bubble is drawn; -1 means no item is selected.
     */
    public int selectedIndex = -1;
    /**
     * Set by the first setTip call with a real index so later selections do not shrink the height
     * again; nothing in this class clears it.
     */
    public boolean heightLocked = false;

    /**
     * Offset captured at the start of a pinch, used as the fixed origin for the whole gesture.
     */
    public LayoutType offset;
    public float accumulatedScale = 0; // 上次 scale 的累积量

    public WorkCheckView(Context context) {
        super(context);
        initGestures();
    }

    public WorkCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestures();
    }

    public WorkCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestures();
    }

    public void setWrapData(WorkCheckData wrapData) {
        this.wrapData = wrapData;
        invalidate();
    }

    public OnItemClickListener itemClickListener = null;

    /**
     * The listener must be a WorkCheckActivity.WorkCheckItemListener, because handleTap casts it
     * to reach the activity.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Log.i("CustomPaintView", "onDraw");
        super.onDraw(canvas);

        // Nothing is drawn until data arrives; setWrapData triggers the repaint.
        if (wrapData == null) {
            return;
        }

        // Paints are created on the first draw and reused afterwards.
        if (fillPaint == null) {
            fillPaint = new Paint();
            fillPaint.setColor(Color.WHITE);
        }
        if (markPaint == null) {
            markPaint = new Paint();
        }

        rightBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.iv_right);
        errorBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.iv_work_check_error);

        // Image rectangle: its width is the canvas width times scale, and its height also
        // multiplies by the aspect ratio. For example, width 1080, scale 1, aspectRatio 1.5 and
        // offset (0,0) give 0,0 to 1080,1620, and scale 2 doubles both sides from the same corner.
        double tempEnd = wrapData.scale;
        LayoutType offset = wrapData.offset;
        double tempRight = offset.x + (canvas.getWidth() * tempEnd);
        double tempBottom = offset.y + (canvas.getWidth() * tempEnd * wrapData.aspectRatio);
        RectF wrapRect = new RectF(offset.x, offset.y, (float) tempRight, (float) tempBottom);
        canvas.drawRect(wrapRect, fillPaint);

        // The whole source image, bounded by imageWidth and imageHeight, is stretched into
        // wrapRect.
        Rect srcRect = new Rect(0, 0, (int) wrapData.imageWidth, (int) wrapData.imageHeight);
        canvas.drawBitmap(wrapData.bitmap, srcRect, wrapRect, fillPaint);

        for (int idx = 0; idx < wrapData.items.size(); idx++) {
            WorkCheckBean item = wrapData.items.get(idx);
            // Each item is mapped with the same scale and offset as wrapRect, so its mark moves
            // and zooms with the image.
            Rect rect = item.getRect(wrapData.imageWidth, wrapData.imageHeight, canvas.getWidth(), tempEnd, offset.x, offset.y);

            // Error items get the error icon stretched over their whole rectangle. Other items get
            // a square check icon of 30 pixels per unit of scale (60 at scale 2), placed at the
            // rectangle's right edge with its top taken from MathUtils.midpoint.
            if (item.isError()) {
                Bitmap errorBitmap1 = BitmapScaler.scaleBitmap(errorBitmap, rect.right - rect.left, rect.bottom - rect.top);
                canvas.drawBitmap(errorBitmap1, rect.left, rect.top, fillPaint);
            } else {
                float imgWidth = (float) (30 * tempEnd);
                Bitmap bitmap = BitmapScaler.scaleBitmap(rightBitmap, imgWidth, imgWidth);
                    canvas.drawBitmap(bitmap, (float) rect.right, MathUtils.midpoint(rect.bottom, rect.top, 2, rect.top), fillPaint);

            }

            // The selected item gets a primary-colored circle whose radius is 20 times scale,
            // centered horizontally on the rectangle and one radius above its top. tipText is
            // drawn in black with that radius as its text size, with its baseline half a radius
            // above the top.
            if (selectedIndex != -1 && selectedIndex == idx) {
                markPaint.setColor(getResources().getColor(R.color.colorPrimary));
                float center = rect.right - (rect.right - rect.left) / 2;
                float circleH = (float) (20 * tempEnd);
                canvas.drawCircle(center, (float) rect.top - circleH, circleH, markPaint);

                markPaint.setColor(getResources().getColor(R.color.black));
                markPaint.setTextSize(circleH);
                canvas.drawText(tipText, center - circleH / 4.f, (float) rect.top - circleH / 2.f, markPaint);

            }
        }
    }

    public final void setTip(int index, String tip) {
        // wrapData must already be set, since its scale is read first.
        Logger.dump("myScale: " + wrapData.scale);
        selectedIndex = index;
        tipText = tip;
        this.requestLayout();
        // The first selection of an item shrinks the view to a third of the screen, and later
        // selections leave the height alone. Clearing with -1 resets the zoom to 1 and restores
        // the tall height, but setTip itself does not reset the offset.
        if (index != -1) {
            if (!heightLocked) {
                this.updateHeight(false);
                heightLocked = true;
            }
        } else {
            wrapData.scale = 1;
            this.updateHeight(true);
        }
    }

    public final void initGestures() {
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Scale and offset are snapshotted so every onScale step is computed from the
                // gesture's start instead of being compounded on the previous step.
                startScale = wrapData.scale;
                offset = wrapData.offset;
                accumulatedScale = 0;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // Adds each event's change from 1; factors 1.1 then 1.05 give 0.15, which
                // ZoomMath.computeScale combines with startScale.
                accumulatedScale += scaleFactor - 1.0f;

                float finalEnd = ZoomMath.computeScale(startScale, accumulatedScale);
                wrapData.scale = finalEnd;
                // The new offset comes from the start-of-gesture offset, both scales and the
                // measured size of the view.
                float finalRight = ZoomMath.scaledOffsetX(finalEnd, startScale, getMeasuredWidth(), offset.x);
                float finalBottom = ZoomMath.scaledOffsetY(startScale, wrapData.aspectRatio, finalEnd, offset.y, getMeasuredWidth(), getMeasuredHeight());
                wrapData.offset = new LayoutType(finalRight, finalBottom);

                // 通知视图重绘
                invalidate();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        });

        GestureDetector.SimpleOnGestureListener simpleOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_UP && e.getPointerCount() == 1) {
                    // 单指点击
                    float x = e.getX();
                    float y = e.getY();
                    handleTap(x, y);
                }
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // A double tap calls handleTap for its first release through onSingleTapUp and for
                // its second release here.
                if (e.getAction() == MotionEvent.ACTION_UP && e.getPointerCount() == 1) {
                    // 单指点击
                    float x = e.getX();
                    float y = e.getY();
                    handleTap(x, y);
                }
                return super.onDoubleTapEvent(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Only two-finger drags pan. Returning false for one finger lets onTouchEvent fall
                // through to its own ACTION_MOVE handling.
                if (e2.getPointerCount() != 2) {
                    return false;
                }
                // 双指滑动
                float finalX = ZoomMath.scrolledOffsetX(distanceX, wrapData.scale, getMeasuredWidth(), wrapData.offset.x);
                float finalY = ZoomMath.scrolledOffsetY(wrapData.aspectRatio, wrapData.scale, distanceY, wrapData.offset.y, getMeasuredWidth(), getMeasuredHeight());
                wrapData.offset = new LayoutType(finalX, finalY);
                invalidate();
                return true;
            }


        };

        gestureDetector = new GestureDetector(getContext(), simpleOnGestureListener);

        // After each layout pass, such as the one requestLayout triggers from updateHeight, the
        // offset is run through the scroll helpers with zero distance. This recomputes it against
        // the new measured width and height without panning.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (wrapData == null) return;

                float delta = 0;
                float finalX = ZoomMath.scrolledOffsetX(delta, wrapData.scale, getMeasuredWidth(), wrapData.offset.x);
                float finalY = ZoomMath.scrolledOffsetY(wrapData.aspectRatio, wrapData.scale, delta, wrapData.offset.y, getMeasuredWidth(), getMeasuredHeight());
                wrapData.offset = new LayoutType(finalX, finalY);
            }
        });
    }

    public final void handleTap(float x, float y) {
        Log.i("CustomPaintView", "onSingleTapConfirmed  " + x + "  " + y);

        if (wrapData == null) {
            return;
        }

        // Rectangles are rebuilt with getMeasuredWidth, which matches onDraw when the canvas width
        // equals the view width. The loop does not stop at the first hit, so each overlapping
        // error item under the point is reported in turn.
        for (int idx = 0; idx < wrapData.items.size(); idx++) {
            WorkCheckBean item = wrapData.items.get(idx);
            double tempEnd = wrapData.scale;
            LayoutType offset = wrapData.offset;

            Rect rect = item.getRect(wrapData.imageWidth, wrapData.imageHeight, getMeasuredWidth(), tempEnd, offset.x, offset.y);

            if (rect.contains((int) x, (int) y)) {
                // Only error items react, and the activity's selectedIndex is set before
                // showErrorDetail is called.
                if (itemClickListener != null && item.isError()) {
                    ((WorkCheckActivity.WorkCheckItemListener) itemClickListener).workCheckActivity.selectedIndex = idx;
                    ((WorkCheckActivity.WorkCheckItemListener) itemClickListener).workCheckActivity.showErrorDetail(item);
                }
            }
        }
    }

    /**
     * isEditing true gives the screen height minus ZoomMath.dpToPx(context, 210), and false gives
     * a third of the screen. For example, on a 2400-pixel screen where that call returns 630, the
     * result is 1770 or 800. The value takes effect only through onMeasure after requestLayout.
     */
    public final void updateHeight(boolean isEditing) {
        int baseHeight;

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenHeight = displayMetrics.heightPixels;
        int statusBarHeight = ZoomMath.dpToPx(getContext(), 210);

        int a = screenHeight - statusBarHeight;
        int b = screenHeight / 3;
        if (isEditing) {
            baseHeight = a;
        } else {
            baseHeight = b;
        }

        viewHeight = baseHeight;
        this.requestLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until updateHeight runs, the tall height is the default.
        if (viewHeight == 0) {
            int baseHeight = getResources().getDisplayMetrics().heightPixels - ZoomMath.dpToPx(getContext(), 210);
            viewHeight = baseHeight;

        }
        // The height is forced with EXACTLY, replacing the parent's height constraint, while the
        // width spec passes through unchanged.
        int measuredHeightSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, measuredHeightSpec);
    }

    @Override
    public final void invalidate() {
        super.invalidate();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event so it can track pointers, and while a pinch is in
        // progress the event goes no further.
        scaleDetector.onTouchEvent(event);
        if (scaleDetector.isInProgress()) {
            return true;
        }

        // 优先处理多指手势
        if (!scaleDetector.isInProgress()) {
            if (gestureDetector.onTouchEvent(event)) {
                return true;
            }
        }

        // These are events that neither detector consumed; a one-finger move or a release only
        // triggers a repaint.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 只在单指滑动时重绘
                if (event.getPointerCount() == 1) {
                    invalidate();
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
                invalidate();
                return true;
        }

        // Returning true for every event keeps this view receiving the whole gesture stream, which
        // both detectors need.
        return true;
    }

}
