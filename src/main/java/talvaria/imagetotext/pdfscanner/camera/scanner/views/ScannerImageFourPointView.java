/*
 * Draws a four-corner crop outline over an image and lets the user edit it by touch. setCorners
 * stores the corners and derives the four edge midpoints, which are the only drag handles. onDraw
 * strokes the quadrilateral; when editing is allowed it also shades the area outside the midpoint
 * box and draws the handles. onTouchEvent snapshots the corners on ACTION_DOWN. On ACTION_MOVE it
 * either shifts one edge (two corners along one axis, clamped to imageRect) or translates the
 * whole shape; while a handle moves it positions and shows the owning layout's magnifier, which
 * ACTION_UP hides.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.common.SkinUtils;
import talvaria.imagetotext.pdfscanner.camera.scanner.views.DisplayUtils;

public class ScannerImageFourPointView extends View {
    /**
     * Radius of each drawn handle; the hit test on touch-down allows this radius plus 10 px.
     */
    public final float handleRadius;
    public final float screenWidth;

    /**
     * The edges pair corners as corner0-corner1 (top), corner1-corner2 (right), corner2-corner3
     * (bottom) and corner3-corner0 (left); a null corner0 means no corners are set, and drawing
     * and editing are skipped.
     */
    public Point corner0;
    public Point corner1;
    public Point corner2;
    public Point corner3;
    /**
     * Copies taken on ACTION_DOWN; each move sets corners from these plus the gesture's total
     * displacement, rather than adding up per-event steps.
     */
    public Point dragStartCorner0;
    public Point dragStartCorner1;
    public Point dragStartCorner2;
    public Point dragStartCorner3;
    /**
     * True only when the down touch landed within handleRadius + 10 of a midpoint; false makes a
     * move translate the whole shape.
     */
    public boolean isDraggingHandle;
    /**
     * Index into the order left 0, top 1, right 2, bottom 3; set to the nearest midpoint even when
     * the touch is out of reach.
     */
    public int activeHandleIndex;
    public Point leftMidPoint;
    public Point topMidPoint;
    public Point rightMidPoint;
    public Point bottomMidPoint;
    /**
     * Bounds used to clamp handle drags; it must be set before a handle drag, because ACTION_MOVE
     * reads it without a null check.
     */
    public RectF imageRect;
    /**
     * Touch position minus the nearest midpoint at touch-down, subtracted on move so the tracked
     * point follows the handle rather than the finger.
     */
    public Point touchOffset;
    public Point touchDownPoint;
    /**
     * At the default 1.0 the (1 - scaleFactor) term in the move formula is zero, so it has no
     * effect.
     */
    public float scaleFactor = 1.0f;
    public boolean canEdit = true;
    public PointListener pointListner = null;

    public ScannerImageFourPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calculate the handle radius based on 2% of the screen width
        screenWidth = DisplayUtils.getScreenWidth(context);
        // For example, a 1080 px wide screen gives a 21.6 px radius.
        handleRadius = screenWidth * 0.02f;
    }

    /**
     * Adds half the span to the smaller coordinate, so the argument order does not matter; p0
     * (100,50) and p1 (301,60) give (200,55), with the odd half pixel truncated.
     */
    public static Point midpoint(Point p0, Point p1) {
        Point point = new Point();
        float maxX = Math.max(p0.x, p1.x);
        float minX = Math.min(p0.x, p1.x);
        float maxY = Math.max(p0.y, p1.y);
        float minY = Math.min(p0.y, p1.y);
        point.x = Math.min(p0.x, p1.x) + (int) ((maxX - minX) / 2.0f);
        point.y = Math.min(p0.y, p1.y) + (int) ((maxY - minY) / 2.0f);
        return point;
    }

    public final void updateMidPoints() {
        // Only corner0 is checked, which relies on setCorners assigning all four together.
        if (corner0 == null) {
            return;
        }
        this.topMidPoint = midpoint(corner0, corner1);
        this.leftMidPoint = midpoint(corner0, corner3);
        this.rightMidPoint = midpoint(corner1, corner2);
        this.bottomMidPoint = midpoint(corner3, corner2);
    }

    public final void setCorners(Point p0, Point p1, Point p2, Point p3) {
        if (corner0 != null && corner1 != null) {
        }
        // The Point objects are kept, not copied, and touch handling changes their x and y in
        // place, so the caller's points move during a drag.
        corner0 = p0;
        corner1 = p1;
        corner3 = p3;
        corner2 = p2;
        // Midpoints are refreshed before invalidate so the next onDraw and hit test use the new
        // edges.
        updateMidPoints();
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(corner0 == null) return;

        int w = getWidth();
        int h = getHeight();

        Paint shadowPaint = new Paint();
        shadowPaint.setColor(Color.parseColor("#80000000"));

        Paint transparentPaint = new Paint();
        transparentPaint.setColor(Color.TRANSPARENT);
        transparentPaint.setStyle(Paint.Style.STROKE);
        transparentPaint.setStrokeWidth(1);

        Paint blackPaint = new Paint();
        blackPaint.setColor(SkinUtils.getSkinValue(getContext(), "color_main_function"));
        blackPaint.setStyle(Paint.Style.FILL);

        Paint whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.FILL);

        Paint linePaint = new Paint();
        linePaint.setColor(SkinUtils.getSkinValue(getContext(), "color_main_function"));
        // Stroke width is 0.4% of screen width, e.g. 4.32 px on a 1080 px screen.
        linePaint.setStrokeWidth(screenWidth * 0.004f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        // The outline is drawn even in read-only mode.
        canvas.drawLine((float) corner0.x, (float) corner0.y, (float) corner1.x, (float) corner1.y, linePaint);
        canvas.drawLine((float) corner1.x, (float) corner1.y, (float) corner2.x, (float) corner2.y, linePaint);
        canvas.drawLine((float) corner2.x, (float) corner2.y, (float) corner3.x, (float) corner3.y, linePaint);
        canvas.drawLine((float) corner3.x, (float) corner3.y, (float) corner0.x, (float) corner0.y, linePaint);

        // In read-only mode only the outline shows. Below, the unshaded window is the axis-aligned
        // box through the four midpoints, not the quadrilateral itself.
        if (!canEdit) return;


        // top
        canvas.drawRect(0, 0, w, topMidPoint.y, shadowPaint);
        // bottom
        canvas.drawRect(0, bottomMidPoint.y, w, h, shadowPaint);
        // left
        canvas.drawRect(0, topMidPoint.y, leftMidPoint.x, bottomMidPoint.y, shadowPaint);
        // right
        canvas.drawRect(rightMidPoint.x, topMidPoint.y, w, bottomMidPoint.y, shadowPaint);

        // Each handle is a white fill followed by a stroke in the line colour, so the ring is
        // drawn over the fill.
        canvas.drawCircle((float) topMidPoint.x, (float) topMidPoint.y, handleRadius, whitePaint);
        canvas.drawCircle((float) topMidPoint.x, (float) topMidPoint.y, handleRadius, linePaint);
        canvas.drawCircle((float) rightMidPoint.x, (float) rightMidPoint.y, handleRadius, whitePaint);
        canvas.drawCircle((float) rightMidPoint.x, (float) rightMidPoint.y, handleRadius, linePaint);
        canvas.drawCircle((float) bottomMidPoint.x, (float) bottomMidPoint.y, handleRadius, whitePaint);
        canvas.drawCircle((float) bottomMidPoint.x, (float) bottomMidPoint.y, handleRadius, linePaint);
        canvas.drawCircle((float) leftMidPoint.x, (float) leftMidPoint.y, handleRadius, whitePaint);
        canvas.drawCircle((float) leftMidPoint.x, (float) leftMidPoint.y, handleRadius, linePaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Deferring to super when there is nothing to edit leaves the gesture unconsumed.
        if (corner0 == null || !canEdit) return super.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownPoint = new Point((int) event.getX(), (int) event.getY());
            // Starting value large enough that the first midpoint always wins.
            float minDistance = 99999;
            Point[] midPoints = {leftMidPoint, topMidPoint, rightMidPoint, bottomMidPoint};
            for (int i = 0; i < midPoints.length; i++) {
                Point midPoint = midPoints[i];
                float dx = midPoint.x - touchDownPoint.x;
                float dy = midPoint.y - touchDownPoint.y;
                float distance = (float) Math.sqrt(dy * dy + dx * dx);
                // With <=, a tie goes to the later midpoint in the array.
                if (distance <= minDistance) {
                    minDistance = distance;
                    activeHandleIndex = i;
                    touchOffset = new Point(touchDownPoint.x - midPoint.x, touchDownPoint.y - midPoint.y);
                }
            }
            // Copy constructors, so later in-place edits to the corners leave the snapshot intact.
            dragStartCorner0 = new Point(corner0);
            dragStartCorner1 = new Point(corner1);
            dragStartCorner3 = new Point(corner3);
            dragStartCorner2 = new Point(corner2);

            float touchX = event.getX();
            float touchY = event.getY();
            float dx1 = touchX - leftMidPoint.x;
            float dy1 = touchY - leftMidPoint.y;
            float distance = (float) Math.sqrt(dy1 * dy1 + dx1 * dx1);
            // With a 21.6 px radius, the touch must be under 31.6 px from a midpoint to count as a
            // handle drag.
            if (distance < handleRadius + 10.0f) {
                isDraggingHandle = true;
            } else {
                float dx2 = touchX - topMidPoint.x;
                float dy2 = touchY - topMidPoint.y;
                float distance2 = (float) Math.sqrt(dy2 * dy2 + dx2 * dx2);
                if (distance2 < handleRadius + 10.0f) {
                    isDraggingHandle = true;
                } else {
                    float dx3 = touchX - rightMidPoint.x;
                    float dy3 = touchY - rightMidPoint.y;
                    float distance3 = (float) Math.sqrt(dy3 * dy3 + dx3 * dx3);
                    if (distance3 < handleRadius + 10.0f) {
                        isDraggingHandle = true;
                    } else {
                        float dx4 = touchX - bottomMidPoint.x;
                        float dy4 = touchY - bottomMidPoint.y;
                        float distance4 = (float) Math.sqrt(dy4 * dy4 + dx4 * dx4);
                        isDraggingHandle = distance4 < handleRadius + 10.0f;
                    }
                }
            }

        }
        // Depends on touchDownPoint, touchOffset and the snapshots from a preceding ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            Point touchDown = new Point((int) event.getX(), (int) event.getY());

            float moveXPoint = touchDown.x - touchOffset.x;
            float moveYPoint = touchDown.y - touchOffset.y;
            // The scale correction is skipped when the down touch had x or y equal to zero.
            if (touchDownPoint.x != 0 && touchDownPoint.y != 0) {
                moveXPoint = touchDown.x - (touchDown.x - touchDownPoint.x) * (1 - scaleFactor) - touchOffset.x;
                moveYPoint = touchDown.y - (touchDown.y - touchDownPoint.y) * (1 - scaleFactor) - touchOffset.y;
            }
            // Total displacement since touch-down, applied to the snapshots below.
            float diffX = (float) touchDown.x - (float) touchDownPoint.x;
            float diffY = (float) touchDown.y - (float) touchDownPoint.y;
            // Whole-shape move: no clamping to imageRect and an early return, so the magnifier is
            // not shown.
            if (!isDraggingHandle) {
                corner0.x = dragStartCorner0.x + (int) diffX;
                corner1.x = dragStartCorner1.x + (int) diffX;
                corner3.x = dragStartCorner3.x + (int) diffX;
                corner2.x = dragStartCorner2.x + (int) diffX;
                corner0.y = dragStartCorner0.y + (int) diffY;
                corner1.y = dragStartCorner1.y + (int) diffY;
                corner3.y = dragStartCorner3.y + (int) diffY;
                corner2.y = dragStartCorner2.y + (int) diffY;
                updateMidPoints();
                invalidate();
                return true;
            }
            // Clamped copy of the dragged point; it only positions the magnifier and does not feed
            // the corners.
            Point point = new Point((int) moveXPoint, (int) moveYPoint);
            point.x = (int) Math.max(point.x, imageRect.left);
            point.y = (int) Math.max(point.y, imageRect.top);
            point.x = (int) Math.min(point.x, imageRect.left + imageRect.width());
            point.y = (int) Math.min(point.y, imageRect.top + imageRect.height());

            // Left handle: moves the x of the left edge's corners. With imageRect left 50 and
            // width 900, x stays in [50,950], so a start x of 80 with diffX -60 becomes 50.
            if (activeHandleIndex == 0) {
                corner0.x = dragStartCorner0.x + (int) diffX;
                corner0.x = (int) Math.max(corner0.x, imageRect.left);
                corner0.x = (int) Math.min(corner0.x, imageRect.left + imageRect.width());

                corner3.x = dragStartCorner3.x + (int) diffX;
                corner3.x = (int) Math.max(corner3.x, imageRect.left);
                corner3.x = (int) Math.min(corner3.x, imageRect.left + imageRect.width());
            }
            // Top handle: moves the y of corner0 and corner1, kept within the rect's vertical
            // range.
            if (activeHandleIndex == 1) {
                corner0.y = dragStartCorner0.y + (int) diffY;
                corner0.y = (int) Math.max(corner0.y, imageRect.top);
                corner0.y = (int) Math.min(corner0.y, imageRect.top + imageRect.height());

                corner1.y = dragStartCorner1.y + (int) diffY;
                corner1.y = (int) Math.max(corner1.y, imageRect.top);
                corner1.y = (int) Math.min(corner1.y, imageRect.top + imageRect.height());

            }
            // Right handle: moves the x of corner2 and corner1.
            if (activeHandleIndex == 2) {
                corner2.x = dragStartCorner2.x + (int) diffX;
                corner2.x = (int) Math.max(corner2.x, imageRect.left);
                corner2.x = (int) Math.min(corner2.x, imageRect.left + imageRect.width());

                corner1.x = dragStartCorner1.x + (int) diffX;
                corner1.x = (int) Math.max(corner1.x, imageRect.left);
                corner1.x = (int) Math.min(corner1.x, imageRect.left + imageRect.width());
            }
            // Bottom handle: moves the y of corner2 and corner3.
            if (activeHandleIndex == 3) {
                corner2.y = dragStartCorner2.y + (int) diffY;
                corner2.y = (int) Math.max(corner2.y, imageRect.top);
                corner2.y = (int) Math.min(corner2.y, imageRect.top + imageRect.height());

                corner3.y = dragStartCorner3.y + (int) diffY;
                corner3.y = (int) Math.max(corner3.y, imageRect.top);
                corner3.y = (int) Math.min(corner3.y, imageRect.top + imageRect.height());
            }
            updateMidPoints();
            invalidate();

            // Any listener must be a ScannerImageFourLayout.LayoutPointListener, since it is cast
            // to reach the layout.
            if (pointListner != null) {
                // Show the magnifier centred on the dragged point
                ScannerImageFourLayout layout = ((ScannerImageFourLayout.LayoutPointListener) pointListner).layout;
                layout.pointMoved = true;
                // Dragged point relative to the layout's offset, before zooming.
                float offsetX = point.x - layout.offsetX;
                float offsetY = point.y - layout.offsetY;
                // Ratio of the enlarged preview's width to the displayed image's width.
                float zoom = (float) layout.previewImage.getWidth() / layout.imageView.getWidth();
                // Shifts the preview so the zoomed point sits at the clip window's centre: offsetX
                // 100, zoom 2 and clip width 200 give a margin of -100, placing preview x 200 at
                // clip x 100.
                float marginLeft = -(offsetX * zoom) + layout.clipLayout.getWidth() / 2;
                float marginTop = -(offsetY * zoom) + layout.clipLayout.getHeight() / 2;
                LinearLayout.LayoutParams zoomParams = (LinearLayout.LayoutParams) layout.previewImage.getLayoutParams();
                zoomParams.leftMargin = (int) marginLeft;
                zoomParams.topMargin = (int) marginTop;
                layout.previewImage.setLayoutParams(zoomParams);
                // The magnifier goes to the side away from the finger: with layout width 1000 and
                // clip width 200, a point at x 300 puts it at 760, and a point on the right half
                // puts it at 40.
                float magnifierLeft = point.x < layout.getWidth() / 2 ? layout.getWidth() - 40 - layout.clipLayout.getWidth()
                        : 40.0F;
                RelativeLayout.LayoutParams magnifierParams = (RelativeLayout.LayoutParams) layout.clipLayout.getLayoutParams();
                magnifierParams.leftMargin = (int) magnifierLeft;
                magnifierParams.topMargin = 40;
                layout.clipLayout.setLayoutParams(magnifierParams);
                // Both views receive the same params object, so they share position and size.
                layout.clipContainer.setLayoutParams(magnifierParams);
                layout.clipContainer.setVisibility(View.VISIBLE);
                layout.clipLayout.setVisibility(View.VISIBLE);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A whole-shape move never showed the magnifier, so nothing needs hiding.
            if (!isDraggingHandle) return true;
            if (pointListner != null) {
                ScannerImageFourLayout layout = ((ScannerImageFourLayout.LayoutPointListener) pointListner).layout;
                // INVISIBLE hides the magnifier but keeps its layout space.
                layout.clipContainer.setVisibility(View.INVISIBLE);
                layout.clipLayout.setVisibility(View.INVISIBLE);
            }
        }
        // Consuming every event while editing keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Has no methods; onTouchEvent casts the listener to reach the layout instead of calling
     * through it.
     */
    public interface PointListener {
    }


    public void setCanEdit(boolean z) {
        // Does not call invalidate, so the change shows on the next redraw.
        this.canEdit = z;
    }

    public void setImageRect(RectF rectF) {
        // Keeps the given RectF itself, so later changes to it affect clamping.
        this.imageRect = rectF;
    }

    public void setPointListner(PointListener pointListener) {
        // Null turns off magnifier handling during drags.
        this.pointListner = pointListener;
    }
}
