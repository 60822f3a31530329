/*
 * Shows a page bitmap with zoom and pan, and lets the user work on rectangular regions of it in
 * one of two modes. In automatic mode (autoMode true) the boxes in segmentBean.pointsArray are
 * drawn over the image. A tap there toggles a box in selectedRects, or, on a box's edit button,
 * reports the box to the OnBoxListener; pinch and two-finger drag change segmentBean.myScale and
 * segmentBean.lt. In manual mode the user drags a four-corner box or its edge handles over the
 * image, and getRect maps that box back to image pixels. onDraw rebuilds boxRect and
 * editButtonRects on every frame and the touch code reads both, so hit tests use the last frame's
 * layout; setPointsData must supply the page before drawing, zooming or setAuto.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.views;

import app.util2.BitmapScaler;
import util.FileUtils;

import geometry.LayoutType;
import geometry.RectHelper;

import talvaria.imagetotext.pdfscanner.camera.scanner.views.DisplayUtils;

import app.log.Logger;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;

import talvaria.imagetotext.pdfscanner.camera.scanner.model.PageSegmentArrayBean;

import com.me.maccount.R;

import java.util.ArrayList;
import java.util.List;

public class BoxQuestionView extends View {
    /**
     * Page being shown: its bitmap, detected boxes (pointsArray) and the shared zoom myScale and
     * pan offset lt, which the gesture callbacks write and onDraw reads. Null until setPointsData;
     * onDraw, checkRectAt and the layout listener return early while it is null.
     */
    public PageSegmentArrayBean segmentBean;
    /**
     * Set in initView to 2% of the screen width, e.g. 21.6 px on a 1080 px wide screen; it also
     * widens the handle hit zone in dispatchTouchEvent.
     */
    public float handleRadius;     // 控制点半径
    /**
     * Icon edge and edit-button size in pixels at zoom 1; onDraw multiplies them by
     * segmentBean.myScale.
     */
    public final float selectIconSize = 60;
    public final float editButtonWidth = 100;
    public final float editButtonHeight = 50;

    public Paint selectedFillPaint, handlePaint, handleFillPaint, linePaint;

    /**
     * Chooses between box selection (true) and the manual crop box (false) in both onDraw and
     * dispatchTouchEvent.
     */
    public boolean autoMode = true;

    /**
     * Zoom captured in onScaleBegin together with the pan in offset; each onScale recomputes from
     * these rather than from the values of the previous event.
     */
    public double baseScale = 0;

    public final float dragDamping = 1;

    public final boolean showHandles = true;

    public Bitmap selectedIcon;
    public Bitmap boxIcon;
    public Bitmap editIcon;

    /**
     * Corners of the manual box in view pixels; the mid fields are edge midpoints from
     * updateHandles and act as drag handles. All stay null until setCorners, and the manual paths
     * check topLeft for that.
     */
    public Point topLeft, topRight, topMid;
    public Point bottomLeft, bottomRight, bottomMid;
    public Point leftMid, rightMid;
    /**
     * Snapshots taken on ACTION_DOWN so each move applies the total finger delta to the original
     * corners instead of adding per-event steps.
     */
    public Point downTopLeft, downTopRight;    // 按下后的点
    public Point downBottomLeft, downBottomRight;
    /**
     * Sum of (scaleFactor − 1) over the current pinch, reset to 0 in onScaleBegin.
     */
    public float pendingScale = 0;
    public Paint outlinePaint, maskPaint;

    /**
     * Finger position minus the nearest handle's position at touch-down.
     */
    public Point touchOffset;

    public Point touchDownPoint;
    /**
     * Index into {leftMid, topMid, rightMid, bottomMid} of the handle nearest the touch-down
     * point; it only matters when resizing is true.
     */
    public int activeHandle;
    public boolean resizing;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public LayoutType offset;

    public float screenWidth;
    public Paint bitmapPaint;

    /**
     * Screen rectangle the page image occupies, rebuilt in every onDraw; manual edge drags clamp
     * to it, so a frame must have been drawn before a resize drag.
     */
    public RectF boxRect;

    public OnBoxListener listener = null;

    public Paint textPaint;
    public Paint borderPaint;

    /**
     * Selected boxes in the same coordinate space as pointsArray, matched against boxes through
     * RectHelper.indexOfRect. editButtonRects holds screen rects, one per box in pointsArray
     * order, refilled in each automatic-mode draw.
     */
    public ArrayList<Rect> selectedRects = new ArrayList<>();
    public ArrayList<Rect> editButtonRects = new ArrayList<>();

    /**
     * Takes the bounding box of the four corners in view pixels and scales all four sides by
     * imageW / measured width, using the width ratio for the vertical sides too. E.g. imageW 2000
     * on a 1000 px wide view turns a corner box (100, 50, 400, 250) into (200, 100, 800, 500).
     * Zoom and pan are not part of this mapping. Corners must be set, else points[0] is null.
     */
    public Rect getRect() {
        Point[] points = getPointArray();
        Point firstPoint = points[0];
        int minX = firstPoint.x;
        int minY = firstPoint.y;
        int maxX = firstPoint.x;
        int maxY = firstPoint.y;
        for (Point point : points) {
            if (point.x < minX) {
                minX = point.x;
            }
            if (point.y < minY) {
                minY = point.y;
            }
            if (point.x > maxX) {
                maxX = point.x;
            }
            if (point.y > maxY) {
                maxY = point.y;
            }
        }
        Rect rect = new Rect(minX, minY, maxX, maxY);


        double originW = segmentBean.imageW;
        double currentW = getMeasuredWidth();

        double getLeft = rect.left * originW / currentW;
        double getTop = rect.top * (originW / currentW);
        double getRight = rect.right * originW / currentW;
        double getBottom = (originW / currentW) * rect.bottom;
        return new Rect((int) getLeft, (int) getTop, (int) getRight, (int) getBottom);
    }

    /**
     * Crops segmentBean.image once per selected rect, in selection order; the rects are already in
     * the bitmap's space, so no mapping is applied.
     */
    public List<Bitmap> getSelectBitmap() {
        ArrayList<Bitmap> list = new ArrayList<>();
        for (Rect selectedRect : selectedRects) {
            Bitmap bitmap = FileUtils.cropBitmap(segmentBean.image, selectedRect);
            list.add(bitmap);
        }
        return list;
    }

    /**
     * Returns the live selection list, so later taps and addRect or removeRect calls change what
     * the caller holds.
     */
    public List<Rect> getSelectRect() {

        return selectedRects;
    }

    /**
     * All three constructors end in initView, so paints, icons and gesture detectors exist before
     * any draw or touch.
     */
    public BoxQuestionView(Context context) {
        super(context);
        initView();
    }

    public BoxQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BoxQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 计算中点
     */
    public static Point midPoint(Point a, Point b) {
        // Adds half of each absolute extent to the smaller coordinate, so argument order does not
        // matter; the half is truncated, e.g. (0,0) and (5,3) give (2,1).
        Point midPoint = new Point();
        float width = Math.max(a.x, b.x) - Math.min(a.x, b.x);
        float height = Math.max(a.y, b.y) - Math.min(a.y, b.y);
        midPoint.x = Math.min(a.x, b.x) + (int)(width / 2);
        midPoint.y = Math.min(a.y, b.y) + (int)(height / 2);
        return midPoint;
    }
    public final void initView() {
        screenWidth = DisplayUtils.getScreenWidth(getContext());
        handleRadius = screenWidth * 0.02f;
        selectedRects = new ArrayList<>();
        editButtonRects = new ArrayList<>();
        bitmapPaint = new Paint();
        bitmapPaint.setColor(Color.WHITE);
        boxIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sel_box);
        selectedIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.sel_v4);
        // A bitmap drawable yields its bitmap directly; any other drawable is rendered once into a
        // 100×50 ARGB bitmap (editButtonWidth × editButtonHeight) so onDraw can scale it like the
        // other icons.
        Drawable drawable =  getResources().getDrawable(com.prilaria.beldavio.scanner.R.drawable.a9);
        if (drawable instanceof BitmapDrawable) {
            editIcon = ((BitmapDrawable) drawable).getBitmap();
        } else {
            editIcon = Bitmap.createBitmap((int) editButtonWidth, (int) editButtonHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(editIcon);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        selectedFillPaint = new Paint();
        borderPaint = new Paint();
        textPaint = new Paint();
        textPaint.setColor(getContext().getResources().getColor(com.yalantis.ucrop.R.color.white));
        int fontSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 10, getContext().getResources().getDisplayMetrics()
        );
        textPaint.setTextSize(fontSize);
        Paint darkPaint = new Paint();
        darkPaint.setColor(getContext().getResources().getColor(R.color.main_color));
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 1f));
        selectedFillPaint.setColor(getContext().getResources().getColor(com.prilaria.beldavio.scanner.R.color.av));
        selectedFillPaint.setStyle(Paint.Style.FILL);
        maskPaint = new Paint();
        // Half-transparent black laid over the image outside the manual box.
        maskPaint.setColor(Color.parseColor("#80000000"));

        // 初始化 Paint
        outlinePaint = new Paint();
        // A fully transparent outline draws nothing visible.
        outlinePaint.setColor(Color.TRANSPARENT);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(1f);

        handlePaint = new Paint();
        handlePaint.setColor(getContext().getResources().getColor(R.color.main_color));
        handlePaint.setStyle(Paint.Style.FILL);

        handleFillPaint = new Paint();
        handleFillPaint.setColor(Color.WHITE);
        handleFillPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setColor(getContext().getResources().getColor(R.color.main_color));
        // Stroke width is 0.4% of the screen width, e.g. 4.32 px at 1080 px; the same paint
        // outlines the handle circles.
        linePaint.setStrokeWidth(screenWidth * 0.004f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);


        // 初始化手势检测器
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Pinch zoom, fed only in automatic mode; snapshot zoom and pan at gesture start
                // so every onScale works from the same base.
                baseScale = segmentBean.myScale;
                offset = segmentBean.lt;
                pendingScale = 0;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();
                // Accumulates the per-event factor deltas additively instead of multiplying the
                // factors: 1.1 then 1.05 give pendingScale 0.15, not 0.155.
                float scale = scaleFactor - 1.0f;
                pendingScale += scale;
                    // clampScale gets the start zoom and the accumulated change; both new offsets
                    // then come from the start-of-gesture offset, the old and new scale and the
                    // view's measured size, through DisplayUtils.
                    float newScale = DisplayUtils.clampScale(baseScale, pendingScale);
                    segmentBean.myScale = newScale;

                    float offsetX_ = DisplayUtils.calcScaledX(newScale, baseScale,  getMeasuredWidth(), offset.x);

                    float offsetY_ = DisplayUtils.calcScaledY(baseScale, segmentBean.hDivW, newScale, offset.y,  getMeasuredWidth(), getMeasuredHeight());

                    segmentBean.lt = new LayoutType(offsetX_, offsetY_);
                    invalidate();

                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        });

        // Taps and two-finger drags, used in automatic mode only.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A lone tap, or the first tap of a double tap, arrives here.
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    if (e.getPointerCount() == 1) {
                        float x = e.getX();
                        float y = e.getY();
                        checkRectAt(x, y);

                    }
                }
                return super.onSingleTapUp(e);

            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // The second tap of a double tap is reported here instead of through
                // onSingleTapUp, so checking its ACTION_UP as well makes every tap toggle once.
                if (e.getAction() == MotionEvent.ACTION_UP) {
                    if (e.getPointerCount() == 1) {
                        float x = e.getX();
                        float y = e.getY();
                        checkRectAt(x, y);

                    }

                }
                return super.onDoubleTapEvent(e);
            }


            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Only a two-pointer drag pans; a one-finger drag returns false and falls through
                // to the switch in dispatchTouchEvent. The detector's scroll distances go with the
                // current zoom and offset into the pan helpers.
                if (e2.getPointerCount() == 2) {
                    float translateX = DisplayUtils.calcPanX(distanceX, segmentBean.myScale, getMeasuredWidth(), segmentBean.lt.x);
                    float translateY = DisplayUtils.calcPanY(segmentBean.hDivW, segmentBean.myScale, distanceY, segmentBean.lt.y, getMeasuredWidth(), getMeasuredHeight());
                    segmentBean.lt = new LayoutType(translateX, translateY);
                    invalidate();
                    return true;
                }
                return false;
            }
        });
        // Runs after every layout pass, without an invalidate.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (segmentBean == null) return;
                // Zero movement through the pan helpers, so lt is recomputed for the current
                // measured width and height.
                float translateX = DisplayUtils.calcPanX(0, segmentBean.myScale, getMeasuredWidth(), segmentBean.lt.x);
                float translateY = DisplayUtils.calcPanY(segmentBean.hDivW, segmentBean.myScale, 0, segmentBean.lt.y, getMeasuredWidth(), getMeasuredHeight());
                segmentBean.lt = new LayoutType(translateX, translateY);
            }
        });
    }

    /**
     * Corners in outline order TL, TR, BR, BL; the entries are null before setCorners.
     */
    public Point[] getPointArray() {
        Point[] points = new Point[] { topLeft, topRight, bottomRight, bottomLeft };

        return points;
    }

    /**
     * Hit-tests a tap in view pixels. Edit buttons are checked first and return, so a tap on a
     * button never toggles the box under it; button i belongs to pointsArray entry i because
     * onDraw adds them in that order. Otherwise every box whose screen rect contains the point is
     * toggled, so a tap where boxes overlap toggles each of them and fires onSelectionChanged once
     * per box.
     */
    public final void checkRectAt(float x, float y) {
        Log.i("BoxQuestionView", "determineCheck " + " " + x + "  " + y);
        if (segmentBean == null) return;
        for (int i = 0; i < editButtonRects.size(); i++) {
            Rect rect = editButtonRects.get(i);
            if (rect.contains((int) x, (int) y)) {
                Logger.dump("determineCheck 点击编辑: " + rect);
                // The listener gets the box mapped to screen pixels at the current zoom and pan,
                // not its stored coordinates.
                Rect toRect = RectHelper.toRect(segmentBean.pointsArray.get(i));
                Rect screenRect = RectHelper.toScreenRect(segmentBean.imageW, segmentBean.imageH, getMeasuredWidth(), segmentBean.myScale, segmentBean.lt.x, segmentBean.lt.y, toRect);
                Logger.dump("determineCheck 找到rect: " + toRect);
                if (listener != null) {
                    listener.onRectEdited(i, screenRect);
                }
                return;
            }
        }

        for (List<PageSegmentArrayBean.PointsArrayBean> pointsBean : segmentBean.pointsArray) {

            Rect screenRect = RectHelper.pointsToScreenRect(pointsBean, segmentBean.imageW, segmentBean.imageH, getMeasuredWidth(), segmentBean.myScale, segmentBean.lt.x, segmentBean.lt.y);
            if (screenRect.contains((int) x, (int) y)) {
                int index = RectHelper.indexOfRect(pointsBean, selectedRects);
                if (index > -1) {
                    selectedRects.remove(index);
                } else {
                    selectedRects.add(RectHelper.toRect(pointsBean));
                }
                if (listener != null) {
                    listener.onSelectionChanged(selectedRects);
                }
                Logger.dump("selectRect size: " + selectedRects.size());
                invalidate();

            }
        }
    }


    /**
     * Derives the size fields from the bitmap and writes them back into the caller's bean, e.g. a
     * 2000 px wide, 3000 px high image gives hDivW 1.5. selectedRects is left as it is.
     */
    public void setPointsData(PageSegmentArrayBean bean) {
        double h = bean.image.getHeight();
        double w = bean.image.getWidth();
        bean.hDivW = h / w;
        bean.imageW = w;
        bean.imageH = h;
        segmentBean = bean;
        Logger.dump("setPointsData: " + bean.toString());
        invalidate();
    }

    /**
     * Stores the rect as a two-point box (top-left, bottom-right) at the end of pointsArray and
     * also selects it, so it is drawn filled. The rect is taken in the same space as pointsArray,
     * and segmentBean must be set.
     */
    public final void addRect(Rect rect) {
        List<PageSegmentArrayBean.PointsArrayBean> points = new ArrayList<>();
        points.add(new PageSegmentArrayBean.PointsArrayBean(rect.left, rect.top));
        points.add(new PageSegmentArrayBean.PointsArrayBean(rect.right, rect.bottom));
        segmentBean.pointsArray.add(points);
        selectedRects.add(rect);
        if (listener != null) {
            listener.onSelectionChanged(selectedRects);
        }
        invalidate();
    }

    /**
     * A negative index is ignored. The selection entry is looked up while the box is still in
     * pointsArray, so deselecting must come before the removal; later boxes then shift down one
     * index, and the edit buttons follow on the next draw.
     */
    public final void removeRect(int index) {
        if (index > -1){
            int i = RectHelper.indexOfRect(segmentBean.pointsArray.get(index), selectedRects);
            if (i > -1) {
                selectedRects.remove(i);
            }
            segmentBean.pointsArray.remove(index);
            if (listener != null) {
                listener.onSelectionChanged(selectedRects);
            }
        }

    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (segmentBean == null) return;
        // Button hit rects are rebuilt from scratch each frame so they match the current zoom and
        // box count.
        editButtonRects.clear();
        Logger.dump("onDraw:" + segmentBean.pointsArray.size());
        // Image area: top-left at the pan offset lt, width = view width × myScale, height = that
        // width × hDivW. E.g. width 1000, myScale 1.5, hDivW 1.4 and lt (−100, 0) give boxRect
        // (−100, 0, 1400, 2100).
        double currentW = segmentBean.myScale;
        double offsetX = segmentBean.lt.x;
        double offsetY = segmentBean.lt.y;
        double getRight = offsetX + getWidth() * currentW;
        double getBottom = offsetY + getWidth() * currentW * segmentBean.hDivW;
        boxRect = new RectF((float) offsetX, (float) offsetY, (float) getRight, (float) getBottom);
        // White backing under the bitmap, then the whole bitmap stretched into boxRect.
        canvas.drawRect(boxRect, bitmapPaint);
        Rect src = new Rect(0, 0, (int) segmentBean.imageW, (int) segmentBean.imageH);
        canvas.drawBitmap(segmentBean.image, src, boxRect, bitmapPaint);
        if (autoMode) {
            for (int j = 0; j < segmentBean.pointsArray.size(); j++) {
                List<PageSegmentArrayBean.PointsArrayBean> pointsBean = segmentBean.pointsArray.get(j);
                // Selected boxes get the filled paint and the selected icon; the others get a gray
                // outline and the box icon.
                boolean selectRect = RectHelper.indexOfRect(pointsBean, selectedRects) > -1;
                Logger.dump("selectRect hasSelectRect:" + selectRect);
                Rect screenRect = RectHelper.pointsToScreenRect(pointsBean, segmentBean.imageW, segmentBean.imageH, getMeasuredWidth(), segmentBean.myScale, segmentBean.lt.x, segmentBean.lt.y);
                canvas.drawRect(screenRect, selectRect ? selectedFillPaint: borderPaint);
                Bitmap bitmap = selectRect ? selectedIcon : boxIcon;
                // Icons are scaled with the zoom, and the centering offset uses the same scaled
                // size.
                float iconSize = (float) (selectIconSize * currentW);
                // E.g. at myScale 1.5 the icon is 90×90 px, centred on the box.
                Bitmap b = BitmapScaler.scaleBitmap(bitmap, iconSize, iconSize);
                canvas.drawBitmap(b, screenRect.centerX() - iconSize / 2.f, screenRect.centerY() - iconSize / 2.f, bitmapPaint);
                // The edit button is pinned to the box's bottom-right corner; its hit rect uses
                // the same scaled size as the drawn icon.
                float editW = (float) (editButtonWidth * currentW);
                float editH = (float) (editButtonHeight * currentW);
                float editButtonLeft = screenRect.right - editW;
                float editButtonTop = screenRect.bottom - editH;
                canvas.drawBitmap(BitmapScaler.scaleBitmap(editIcon, editW, editH), editButtonLeft, editButtonTop, bitmapPaint);
                canvas.drawText("编辑", editButtonLeft + 20f, screenRect.bottom - editButtonHeight / 2.f + 10, textPaint);
                int editXEnd = (int) (editButtonLeft + editW);
                int editYEnd = (int) (editButtonTop + editH);
                // Same bounds as the drawn edit icon; checkRectAt tests taps against it.
                Rect editButtonRect = new Rect((int) editButtonLeft, (int) editButtonTop, editXEnd, editYEnd);
                editButtonRects.add(editButtonRect);
            }

        } else {
            // Manual mode draws nothing over the image until corners are set.
            if (topLeft == null) return;
            int width = getWidth();
            int height = getHeight();
            canvas.drawLine(topLeft.x, topLeft.y, topRight.x, topRight.y, linePaint);
            canvas.drawLine(topRight.x, topRight.y, bottomRight.x, bottomRight.y, linePaint);
            canvas.drawLine(bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y, linePaint);
            canvas.drawLine(bottomLeft.x, bottomLeft.y, topLeft.x, topLeft.y, linePaint);
            if (showHandles) {
                // Four mask bands around the box: full-width strips above topMid.y and below
                // bottomMid.y, and left and right strips between them bounded by leftMid.x and
                // rightMid.x. For an axis-aligned box they exactly surround it.
                canvas.drawRect(0, 0, width, topMid.y, maskPaint);
                canvas.drawRect(0, bottomMid.y, width, height, maskPaint);
                canvas.drawRect(0, topMid.y, leftMid.x, bottomMid.y, maskPaint);
                canvas.drawRect(rightMid.x, topMid.y, width, bottomMid.y, maskPaint);
                // Each handle is a white disc with a ring stroked in linePaint on top.
                canvas.drawCircle(topMid.x, topMid.y, handleRadius, handleFillPaint);
                canvas.drawCircle(topMid.x, topMid.y, handleRadius, linePaint);
                canvas.drawCircle(rightMid.x, rightMid.y, handleRadius, handleFillPaint);
                canvas.drawCircle(rightMid.x, rightMid.y, handleRadius, linePaint);
                canvas.drawCircle(bottomMid.x, bottomMid.y, handleRadius, handleFillPaint);
                canvas.drawCircle(bottomMid.x, bottomMid.y, handleRadius, linePaint);
                canvas.drawCircle(leftMid.x, leftMid.y, handleRadius, handleFillPaint);
                canvas.drawCircle(leftMid.x, leftMid.y, handleRadius, linePaint);
            }
        }

    }



    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Overriding dispatch means every event for this view is handled here, and onTouchEvent is
        // only reached through the manual fallback below. Stopping ancestors from intercepting
        // keeps a scrolling parent from taking over pinches or drags.
        getParent().requestDisallowInterceptTouchEvent(true);
        // 自动模式下处理缩放、滚动和点击
        if (autoMode) {
            // The scale detector always sees the event first; while a pinch is in progress the tap
            // and scroll detector is skipped, so a pinch cannot also toggle a box.
            scaleDetector.onTouchEvent(event);
            if (scaleDetector.isInProgress()) {
                return true;
            }
            if (!scaleDetector.isInProgress() && gestureDetector.onTouchEvent(event)) {
                return true;
            }
            // Events no detector consumed end here; the view still returns true so it keeps
            // receiving the rest of the gesture.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() == 1) {
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    invalidate();
                    break;
            }
            return true;
        }

        // Without corners the event goes to View.onTouchEvent.
        if (topLeft == null || !showHandles) {
            return super.onTouchEvent(event);
        }


        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownPoint = new Point((int) event.getX(), (int) event.getY());
            // Handle order fixes the activeHandle values: 0 left, 1 top, 2 right, 3 bottom.
            // Because of <=, a tie goes to the later handle.
            Point[] handles = new Point[]{leftMid, topMid, rightMid, bottomMid};
            float minDist = 99999;
            for (int i = 0; i < handles.length; i++) {
                Point h = handles[i];
                float dist = (float) Math.sqrt(Math.pow(h.x - touchDownPoint.x, 2) + Math.pow(h.y - touchDownPoint.y, 2));
                if (dist <= minDist) {
                    minDist = dist;
                    activeHandle = i;
                    touchOffset = new Point(touchDownPoint.x - h.x, touchDownPoint.y - h.y);
                }
            }
            downTopLeft = new Point(topLeft);
            downTopRight = new Point(topRight);
            downBottomLeft = new Point(bottomLeft);
            downBottomRight = new Point(bottomRight);
            // 判断是否命中中点
            float minCornerDist = 30;
            // resizing is true when the touch is within handleRadius + 30 px of any midpoint, e.g.
            // 51.6 px with a 21.6 px radius; otherwise the drag moves the whole box.
            resizing = Math.sqrt(Math.pow(event.getX() - leftMid.x, 2) + Math.pow(event.getY() - leftMid.y, 2)) < (handleRadius + minCornerDist) ||
                    Math.sqrt(Math.pow(event.getX() - topMid.x, 2) + Math.pow(event.getY() - topMid.y, 2)) < (handleRadius + minCornerDist) ||
                    Math.sqrt(Math.pow(event.getX() - rightMid.x, 2) + Math.pow(event.getY() - rightMid.y, 2)) < (handleRadius + minCornerDist) ||
                    Math.sqrt(Math.pow(event.getX() - bottomMid.x, 2) + Math.pow(event.getY() - bottomMid.y, 2)) < (handleRadius + minCornerDist);
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            Point current = new Point((int) event.getX(), (int) event.getY());
            float param0 = current.x - touchOffset.x;
            float param1 = current.y - touchOffset.y;
            if (touchDownPoint.x != 0 && touchDownPoint.y != 0) {
                float normParam = 1f - dragDamping;
                float normX = current.x - (current.x - touchDownPoint.x) * normParam;
                float normY = current.y - (current.y - touchDownPoint.y) * normParam;
                param0 = normX - touchOffset.x;
                param1 = normY - touchOffset.y;
            }
            // Deltas are measured from the touch-down point and applied to the down snapshots, so
            // repeated move events do not pile up rounding.
            float deltaX = current.x - touchDownPoint.x;
            float deltaY = current.y - touchDownPoint.y;
            // Moving the whole box is not clamped to boxRect; only edge drags are.
            if (!resizing) {
                // 整体移动四边形
                topLeft.x = downTopLeft.x + (int) deltaX;
                topRight.x = downTopRight.x + (int) deltaX;
                bottomLeft.x = downBottomLeft.x + (int) deltaX;
                bottomRight.x = downBottomRight.x + (int) deltaX;
                topLeft.y = downTopLeft.y + (int) deltaY;
                topRight.y = downTopRight.y + (int) deltaY;
                bottomLeft.y = downBottomLeft.y + (int) deltaY;
                bottomRight.y = downBottomRight.y + (int) deltaY;
            } else {
                Point norm = new Point((int) param0, (int) param1);
                // boxRect限制
                norm.x = (int) Math.max(norm.x, boxRect.left);
                norm.y = (int) Math.max(norm.y, boxRect.top);
                norm.x = (int) Math.min(norm.x, boxRect.left + boxRect.width());
                norm.y = (int) Math.min(norm.y, boxRect.top + boxRect.height());
                // Only the two corners on the dragged edge move, each clamped into boxRect. E.g.
                // dragging the left handle by −400 px from a corner at x 300 with boxRect.left 0
                // gives max(−100, 0) = 0.
                if (activeHandle == 0) { // left mid
                    topLeft.x = (int) Math.max(downTopLeft.x + deltaX, boxRect.left);
                    topLeft.x = (int) Math.min(topLeft.x, boxRect.left + boxRect.width());
                    bottomLeft.x = (int) Math.max(downBottomLeft.x + deltaX, boxRect.left);
                    bottomLeft.x = (int) Math.min(bottomLeft.x, boxRect.left + boxRect.width());
                }
                if (activeHandle == 1) { // top mid
                    topLeft.y = (int) Math.max(downTopLeft.y + deltaY, boxRect.top);
                    topLeft.y = (int) Math.min(topLeft.y, boxRect.top + boxRect.height());
                    topRight.y = (int) Math.max(downTopRight.y + deltaY, boxRect.top);
                    topRight.y = (int) Math.min(topRight.y, boxRect.top + boxRect.height());
                }
                if (activeHandle == 2) { // right mid
                    bottomRight.x = (int) Math.max(downBottomRight.x + deltaX, boxRect.left);
                    bottomRight.x = (int) Math.min(bottomRight.x, boxRect.left + boxRect.width());
                    topRight.x = (int) Math.max(downTopRight.x + deltaX, boxRect.left);
                    topRight.x = (int) Math.min(topRight.x, boxRect.left + boxRect.width());
                }
                if (activeHandle == 3) { // bottom mid
                    bottomRight.y = (int) Math.max(downBottomRight.y + deltaY, boxRect.top);
                    bottomRight.y = (int) Math.min(bottomRight.y, boxRect.top + boxRect.height());
                    bottomLeft.y = (int) Math.max(downBottomLeft.y + deltaY, boxRect.top);
                    bottomLeft.y = (int) Math.min(bottomLeft.y, boxRect.top + boxRect.height());
                }
            }
            // Midpoints must follow the new corners for the mask, the handles and the next hit
            // test.
            updateHandles();
            invalidate();
        }
        return true;
    }

    /**
     * Holds a single listener; a later call replaces it.
     */
    public void setOnItemClickListener(OnBoxListener listener) {
        this.listener = listener;
    }

    /**
     * No-op before corners exist; midPoint returns new Point objects, so the mid fields are
     * replaced, not mutated.
     */
    public final void updateHandles() {
        if (topLeft == null) return;
        topMid = midPoint(topLeft, topRight);
        leftMid = midPoint(topLeft, bottomLeft);
        rightMid = midPoint(topRight, bottomRight);
        bottomMid = midPoint(bottomLeft, bottomRight);
    }

    /**
     * Keeps the caller's Point objects, not copies, so later drags change them in place. Argument
     * order is tl, tr, br, bl.
     */
    public final void setCorners(Point tl, Point tr, Point br, Point bl) {
        if (topLeft != null && topRight != null && bottomLeft != null && bottomRight != null) {
        }
        topLeft = tl;
        topRight = tr;
        bottomLeft = bl;
        bottomRight = br;
        updateHandles();
        invalidate();
    }

    /**
     * Centres a 100×60 dp box in the image area. E.g. width 1080, hDivW 1.5 and a box of 300×180
     * px give topLeft (390, 720) and bottomRight (690, 900).
     */
    public final void resetBox() {
        int rectWidth, rectHeight;
        // The image area as setAuto leaves it (scale 1, no pan): boxRect still holds the zoom of
        // the last frame. Before the page is loaded the default box centers on the screen size.
        if (segmentBean != null) {
            rectWidth = getWidth();
            rectHeight = (int) (getWidth() * segmentBean.hDivW);
        } else {
            rectWidth = DisplayUtils.getScreenWidth(getContext());
            rectHeight = DisplayUtils.getScreenHeight(getContext());
        }
        int boxHeight = DisplayUtils.dpToPx(getContext(), 60);
        int boxWidth = DisplayUtils.dpToPx(getContext(), 100);
        Point topLeft = new Point(rectWidth / 2 - boxWidth / 2, rectHeight / 2 - boxHeight / 2);
        Point topRight = new Point(rectWidth / 2 + boxWidth / 2, rectHeight / 2 - boxHeight / 2);
        Point bottomRight = new Point(rectWidth / 2 + boxWidth / 2, rectHeight / 2 + boxHeight / 2);
        Point bottomLeft = new Point(rectWidth / 2 - boxWidth / 2, rectHeight / 2 + boxHeight / 2);
        setCorners(topLeft, topRight, bottomRight, bottomLeft);
    }

    /**
     * Converts an axis-aligned rect in view pixels into the four corners.
     */
    public void setRect(Rect rect) {
        Point tl = new Point(rect.left, rect.top);
        Point tr = new Point(rect.right, rect.top);
        Point br = new Point(rect.right, rect.bottom);
        Point bl = new Point(rect.left, rect.bottom);
        setCorners(tl, tr, br, bl);
    }
    /**
     * Resets zoom to 1 and pan to LayoutType.DEFAULT on every call, even when the mode is
     * unchanged, then reports the current selection; segmentBean must be set first.
     */
    public void setAuto(boolean isAuto) {
        this.autoMode = isAuto;
        segmentBean.myScale = 1.0f;
        segmentBean.lt = LayoutType.DEFAULT;
        if (listener != null) {
            listener.onSelectionChanged(selectedRects);
        }
        invalidate();
    }



    /**
     * onRectEdited receives the pointsArray index and the box's screen rect; onSelectionChanged
     * receives the live selectedRects list after each change and on setAuto.
     */
    public interface OnBoxListener {
        void onRectEdited(int id, Rect rect);
        void onSelectionChanged(ArrayList<Rect> rects);
    }
}
