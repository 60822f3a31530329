/*
 * Draws an editable four-corner outline over an image, with round handles at the corners and
 * pill-shaped handles at each edge midpoint, and lets the user drag them inside imageRect.
 * setCorners either places the corners at once or, while scanning is on, only stores targets. The
 * AnimationTask started by startAnimation then eases the corners toward those targets on a 40 ms
 * timer thread. The corners, the four midpoints that updateMidPoints derives from them, and
 * canEdit feed both onDraw and onTouchEvent, so the midpoints must be recomputed after every
 * corner change. During a drag the view also positions and shows a magnified preview held by the
 * ScannerImageLayout behind the listener, and hides it on release.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.me.maccount.R;

import java.util.Timer;

import java.util.TimerTask;

public class ScannerImagePointView extends View {
    /**
     * When false, onDraw draws only the outline, and touches fall through to the default View
     * handling.
     */
    public boolean canEdit = true;
    /**
     * Set by startAnimation and never cleared here. While true, setCorners stores targets instead
     * of moving the corners, and onDraw skips drawing while topLeft is within 10 px of the origin.
     */
    public boolean scanning = false;

    /**
     * Destinations the animation moves the corners toward. setCorners assigns all four together,
     * and run() dereferences every one once topLeftTarget is non-null.
     */
    public Point topLeftTarget;
    public Point topRightTarget;
    public Point bottomLeftTarget;
    public Point bottomRightTarget;

    /**
     * Daemon timer, so it does not keep the process alive; it is replaced, along with its task, on
     * each startAnimation call.
     */
    public Timer scanTimer;
    public AnimationTask scanTask;

    /**
     * Holds the value from getScreenWidth and scales every stroke and handle size in onDraw; for a
     * value of 1000 the stroke is 4 px, corner circles have radius 20 and edge handles are 100 by
     * 30.
     */
    public final float density;

    /**
     * Current corner positions in view pixels. setCorners keeps the passed Point objects
     * themselves, so edge drags, which write x or y in place, also change the caller's points.
     */
    public Point topLeft;
    public Point topRight;
    public Point bottomLeft;
    public Point bottomRight;
    /**
     * Edge midpoints derived from the corners by updateMidPoints; they are drawn as handles and
     * also used as drag targets.
     */
    public Point leftMid;
    public Point topMid;
    public Point rightMid;
    public Point bottomMid;

    // Moves each corner a step closer to its target on every tick.
    public class AnimationTask extends TimerTask {
        public AnimationTask() {
        }

        @Override
        public final void run() {
            int bottomRightY;
            int bottomRightX;
            int bottomLeftY;
            int bottomLeftX;
            int topRightY;
            int topRightX;
            int topLeftY;
            int topLeftX;
            // Does nothing until both the corners and the targets exist. Each axis of each corner
            // is changed only when it differs from its target, so a corner already at its target
            // is left alone.
            Point point = topLeft;
            if (point != null) {
                Point point2 = topLeftTarget;
                if (point2 != null) {
                    int i = point.x;
                    int i2 = point2.x;
                    if (i != i2) {
                        topLeftX = MotionUtils.Easing.interpolate(i2, i, 10, i);
                        point.x = topLeftX;
                    }
                    Point point3 = topLeft;
                    int i3 = point3.y;
                    int i4 = topLeftTarget.y;
                    if (i3 != i4) {
                        topLeftY = MotionUtils.Easing.interpolate(i4, i3, 10, i3);
                        point3.y = topLeftY;
                    }
                    Point point4 = topRight;
                    int i5 = point4.x;
                    int i6 = topRightTarget.x;
                    if (i5 != i6) {
                        topRightX = MotionUtils.Easing.interpolate(i6, i5, 10, i5);
                        point4.x = topRightX;
                    }
                    Point point5 = topRight;
                    int i7 = point5.y;
                    int i8 = topRightTarget.y;
                    if (i7 != i8) {
                        topRightY = MotionUtils.Easing.interpolate(i8, i7, 10, i7);
                        point5.y = topRightY;
                    }
                    Point point6 = bottomLeft;
                    int i9 = point6.x;
                    int i10 = bottomLeftTarget.x;
                    if (i9 != i10) {
                        bottomLeftX = MotionUtils.Easing.interpolate(i10, i9, 10, i9);
                        point6.x = bottomLeftX;
                    }
                    Point point7 = bottomLeft;
                    int i11 = point7.y;
                    int i12 = bottomLeftTarget.y;
                    if (i11 != i12) {
                        bottomLeftY = MotionUtils.Easing.interpolate(i12, i11, 10, i11);
                        point7.y = bottomLeftY;
                    }
                    Point point8 = bottomRight;
                    int i13 = point8.x;
                    int i14 = bottomRightTarget.x;
                    if (i13 != i14) {
                        bottomRightX = MotionUtils.Easing.interpolate(i14, i13, 10, i13);
                        point8.x = bottomRightX;
                    }
                    Point point9 = bottomRight;
                    int i15 = point9.y;
                    int i16 = bottomRightTarget.y;
                    if (i15 != i16) {
                        bottomRightY = MotionUtils.Easing.interpolate(i16, i15, 10, i15);
                        point9.y = bottomRightY;
                    }
                    // Recomputed after the corners move so that the edge handles follow them in
                    // the next draw.
                    updateMidPoints();
                    // This runs on the timer thread, so the redraw is posted to the UI thread. No tick
                    // ever stops the timer or clears the scanning flag once the targets are reached.
                    postInvalidate();
                }
            }
        }
    }

    /**
     * Declares no methods. onTouchEvent casts the registered listener to
     * ScannerImageLayout.LayPointList to reach its layout, so any other implementation fails with
     * a ClassCastException on the first move or release.
     */
    public interface PointListener {
    }

    /**
     * Fraction of the finger's travel applied to a dragged corner: at the default 1 the corner
     * follows the finger exactly, and at 0.5 a 40 px finger move shifts it 20 px. Edge drags
     * ignore it.
     */
    public float smoothFactor = 1F;
    public PointListener pointListener = null;

    /**
     * Drag state captured on ACTION_DOWN. The corner snapshots are copies, so edge drags add the
     * total finger travel to the start positions instead of accumulating on corners that have
     * already moved.
     */
    public Point touchDown;
    public Point dragStartTopLeft;
    public Point dragStartTopRight;
    public Point dragStartBottomLeft;
    public Point dragStartBottomRight;

    /**
     * Index into the handle array built on ACTION_DOWN: 0 to 3 are topLeft, topRight, bottomLeft,
     * bottomRight; 4 to 7 are leftMid, topMid, rightMid, bottomMid.
     */
    public int activeIndex;

    /**
     * Touch position minus the chosen handle's position; it is subtracted on each move so the
     * handle keeps its distance from the finger instead of jumping under it.
     */
    public Point dragOffset;

    /**
     * Bounds that every dragged coordinate is clamped to. It must be set before the first move
     * event, which reads it without a null check.
     */
    public RectF imageRect;

    /**
     * Because y grows downward, the rise is p2.y minus p1.y over p1.x minus p2.x, and swapping the
     * points gives the same ratio. For (0,0) and (10,-10) the ratio is 1 and the result 45. A
     * vertical edge divides by zero in float, giving an infinite ratio and plus or minus 90.
     */
    public static float lineAngle(Point p1, Point p2) {
        return (float)((float)Math.atan((float)(p2.y - p1.y) / (p1.x - p2.x)) * 180.0 / Math.PI);
    }

    /**
     * Halves the span between the smaller and larger coordinate and truncates; for (10,4) and
     * (3,9) the spans are 7 and 5, giving (6,6).
     */
    public static Point midpoint(Point p1, Point p2) {
        Point point = new Point();
        float dx = Math.max(p1.x, p2.x) - Math.min(p1.x, p2.x);
        float dy = Math.max(p1.y, p2.y) - Math.min(p1.y, p2.y);
        point.x = Math.min(p1.x, p2.x) + (int)(dx / 2);
        point.y = Math.min(p1.y, p2.y) + (int)(dy / 2);
        return point;
    }

    public ScannerImagePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = DisplayUtils.Screen.getScreenWidth(context);
    }

    public void setCanEdit(boolean value) {
        canEdit = value;
    }

    public void setImageRect(RectF rect) {
        imageRect = rect;
    }

    public void setPointListner(PointListener listener) {
        pointListener = listener;
    }

    /**
     * Returns early before any corners exist; otherwise it assumes all four corners are non-null.
     */
    public final void updateMidPoints() {
        if (topLeft == null) {
            return;
        }

        topMid = midpoint(topLeft, topRight);
        leftMid = midpoint(topLeft, bottomLeft);
        rightMid = midpoint(topRight, bottomRight);
        bottomMid = midpoint(bottomLeft, bottomRight);
    }

    /**
     * Parameters run clockwise from top left, unlike the field order. Targets are used only while
     * scanning and once all four corners exist; otherwise the corners are placed at once and
     * redrawn. A null topLeftCorner always takes the direct branch, which clears topLeft and so
     * stops both drawing and touch editing.
     */
    public final void setCorners(Point topLeftCorner, Point topRightCorner, Point bottomRightCorner, Point bottomLeftCorner) {
        if (topLeftCorner != null && topLeft != null && topRight != null && bottomLeft != null && bottomRight != null && scanning) {
            topLeftTarget = topLeftCorner;
            topRightTarget = topRightCorner;
            bottomLeftTarget = bottomLeftCorner;
            bottomRightTarget = bottomRightCorner;
        } else {
            topLeft = topLeftCorner;
            topRight = topRightCorner;
            bottomLeft = bottomLeftCorner;
            bottomRight = bottomRightCorner;
            updateMidPoints();
            invalidate();
        }
    }

    /**
     * Cancelling the old timer and task first keeps only one task moving the corners. The first
     * tick comes 40 ms after the call and then every 40 ms, which is 25 ticks per second.
     */
    public final void startAnimation() {
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }

        if (scanTask != null) {
            scanTask.cancel();
            scanTask = null;
        }

        scanning = true;
        scanTask = new AnimationTask();
        scanTimer = new Timer(true);
        scanTimer.schedule(scanTask, 40L, 40L);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (topLeft == null) {
            return;
        }

        // While scanning, a topLeft with both coordinates under 10 suppresses the whole drawing,
        // outline included.
        if (scanning && topLeft.x < 10 && topLeft.y < 10) {
            return;
        }

        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.main_color));
        paint.setStyle(Paint.Style.FILL);
        // Fill for handle interiors; each handle is drawn with this fill first and then outlined
        // with paintRect on top.
        Paint shadowPaint = new Paint();
        shadowPaint.setColor(-855638017);
        shadowPaint.setStyle(Paint.Style.FILL);

        Paint paintRect = new Paint();
        paintRect.setColor(getResources().getColor(R.color.main_color));
        paintRect.setStrokeWidth(density * 0.004f);
        paintRect.setStyle(Paint.Style.STROKE);
        paintRect.setAntiAlias(true);
        paintRect.setDither(true);
        paintRect.setStrokeCap(Paint.Cap.ROUND);
        paintRect.setStrokeJoin(Paint.Join.ROUND);
        // The outline joins the corners in the order top left, top right, bottom right, bottom
        // left, so corners dragged past each other produce a crossed shape.
        canvas.drawLine(topLeft.x, topLeft.y, topRight.x, topRight.y, paintRect);
        canvas.drawLine(topRight.x, topRight.y, bottomRight.x, bottomRight.y, paintRect);
        canvas.drawLine(bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y, paintRect);
        canvas.drawLine(bottomLeft.x, bottomLeft.y, topLeft.x, topLeft.y, paintRect);

        if (!canEdit) {
            return;
        }

        float width = 0.02f * density;
        canvas.drawCircle(topLeft.x, topLeft.y, width, shadowPaint);
        canvas.drawCircle(topLeft.x, topLeft.y, width, paintRect);
        canvas.drawCircle(topRight.x, topRight.y, width, shadowPaint);
        canvas.drawCircle(topRight.x, topRight.y, width, paintRect);
        canvas.drawCircle(bottomRight.x, bottomRight.y, width, shadowPaint);
        canvas.drawCircle(bottomRight.x, bottomRight.y, width, paintRect);
        canvas.drawCircle(bottomLeft.x, bottomLeft.y, width, shadowPaint);
        canvas.drawCircle(bottomLeft.x, bottomLeft.y, width, paintRect);

        // Each edge handle is drawn by turning the canvas by minus the edge angle about the
        // midpoint, drawing an axis-aligned pill there, and turning back by the same angle.
        // Skipping the turn back would tilt every later handle by the sum of the angles.
        float angle = lineAngle(topLeft, topRight);
        canvas.rotate(-angle, topMid.x, topMid.y);
        // Half-sizes, truncated to int before halving. Using roundHeight as the corner radius
        // makes the ends fully round.
        int roundWidth = (int)(density * 0.100f) / 2;
        int roundHeight = (int)(density * 0.030f) / 2;
        RectF rectF = new RectF(topMid.x - roundWidth, topMid.y - roundHeight, topMid.x + roundWidth, topMid.y + roundHeight);
        canvas.drawRoundRect(rectF, roundHeight, roundHeight, shadowPaint);
        canvas.drawRoundRect(rectF, roundHeight, roundHeight, paintRect);
        canvas.rotate(angle, topMid.x, topMid.y);

        angle = lineAngle(topRight, bottomRight);
        canvas.rotate(-angle, rightMid.x, rightMid.y);
        rectF = new RectF(rightMid.x - roundWidth, rightMid.y - roundHeight, rightMid.x + roundWidth, rightMid.y + roundHeight);
        canvas.drawRoundRect(rectF, roundHeight, roundHeight, shadowPaint);
        canvas.drawRoundRect(rectF, roundHeight, roundHeight, paintRect);
        canvas.rotate(angle, rightMid.x, rightMid.y);

        angle = lineAngle(bottomRight, bottomLeft);
        canvas.rotate(-angle, bottomMid.x, bottomMid.y);
        rectF = new RectF(bottomMid.x - roundWidth, bottomMid.y - roundHeight, bottomMid.x + roundWidth, bottomMid.y + roundHeight);
        canvas.drawRoundRect(rectF, roundHeight, roundHeight, shadowPaint);
        canvas.drawRoundRect(rectF, roundHeight, roundHeight, paintRect);
        canvas.rotate(angle, bottomMid.x, bottomMid.y);

        angle = lineAngle(bottomLeft, topLeft);
        canvas.rotate(-angle, leftMid.x, leftMid.y);
        rectF = new RectF(leftMid.x - roundWidth, leftMid.y - roundHeight, leftMid.x + roundWidth, leftMid.y + roundHeight);
        canvas.drawRoundRect(rectF, roundHeight, roundHeight, shadowPaint);
        canvas.drawRoundRect(rectF, roundHeight, roundHeight, paintRect);
        canvas.rotate(angle, leftMid.x, leftMid.y);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Deferring to the default handling here means the view does not claim the gesture when
        // there is nothing to edit.
        if (topLeft == null || !canEdit) {
            return super.onTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDown = new Point((int)event.getX(), (int)event.getY());
            // The nearest of the eight handles wins. Because of the <= test, a later handle takes
            // a tie, so a midpoint at the same distance as a corner is picked over the corner.
            Point[] points = new Point[]{topLeft, topRight, bottomLeft, bottomRight, leftMid, topMid, rightMid, bottomMid};
            // Starting distance; a touch farther than this from every handle leaves activeIndex
            // and dragOffset as the previous gesture set them.
            float minDist = 99999.0f;
            for (int i = 0; i < 8; i++) {
                Point point = points[i];
                float distX = point.x - touchDown.x;
                float distY = point.y - touchDown.y;
                float dist = (float)Math.sqrt(distY * distY + distX * distX);
                if (dist <= minDist) {
                    activeIndex = i;
                    dragOffset = new Point(touchDown.x - point.x, touchDown.y - point.y);
                    minDist = dist;
                }
            }

            dragStartTopLeft = new Point(topLeft);
            dragStartTopRight = new Point(topRight);
            dragStartBottomLeft = new Point(bottomLeft);
            dragStartBottomRight = new Point(bottomRight);
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float intermediateX;
            float intermediateY;

            Point current = new Point((int)event.getX(), (int)event.getY());
            float x = current.x - dragOffset.x;
            float y = current.y - dragOffset.y;
            // Smoothing applies only when neither touch-down coordinate is zero. The formula
            // reduces to the handle's start position, touchDown minus dragOffset, plus
            // smoothFactor times the finger travel.
            if (touchDown.x != 0 && touchDown.y != 0) {
                x = current.x - (1F - smoothFactor) * (current.x - touchDown.x) - dragOffset.x;
                y = current.y - (1F - smoothFactor) * (current.y - touchDown.y) - dragOffset.y;
            }

            // Raw finger travel since touch-down, which the edge handles use unscaled.
            float dx = current.x - touchDown.x;
            float dy = current.y - touchDown.y;

            intermediateX = dx;
            intermediateY = dy;

            // Clamped to imageRect on both axes. It becomes the new corner for indexes 0 to 3, and
            // the magnifier centres on it for every handle, edge handles included.
            Point offset = new Point((int)x, (int)y);
            offset.x = (int)Math.max(offset.x, imageRect.left);
            offset.y = (int)Math.max(offset.y, imageRect.top);
            offset.x = (int)Math.min(offset.x, imageRect.left + imageRect.width());
            offset.y = (int)Math.min(offset.y, imageRect.top + imageRect.height());

            // A corner drag replaces the field with a new Point and leaves the caller's object
            // untouched, while the edge drags below write into the existing objects.
            if (activeIndex == 0) {
                topLeft = offset;
            }

            if (activeIndex == 1) {
                topRight = offset;
            }

            if (activeIndex == 2) {
                bottomLeft = offset;
            }

            if (activeIndex == 3) {
                bottomRight = offset;
            }

            // An edge drag moves only one axis of the two corners on that edge, each from its
            // start snapshot. For leftMid with a 15 px rightward drag and start x values of 100
            // and 110, the new values are 115 and 125 before clamping.
            if (activeIndex == 4) {
                topLeft.x = (int)Math.max(dragStartTopLeft.x + (int)intermediateX, imageRect.left);
                topLeft.x = (int)Math.min(topLeft.x, imageRect.left + imageRect.width());

                bottomLeft.x = (int)Math.max(dragStartBottomLeft.x + (int)intermediateX, imageRect.left);
                bottomLeft.x = (int)Math.min(bottomLeft.x, imageRect.left + imageRect.width());
            }

            if (activeIndex == 5) {
                topLeft.y = (int)Math.max(dragStartTopLeft.y + (int)intermediateY, imageRect.top);
                topLeft.y = (int)Math.min(topLeft.y, imageRect.top + imageRect.height());

                topRight.y = (int)Math.max(dragStartTopRight.y + (int)intermediateY, imageRect.top);
                topRight.y = (int)Math.min(topRight.y, imageRect.top + imageRect.height());
            }

            if (activeIndex == 6) {
                bottomRight.x = (int)Math.max(dragStartBottomRight.x + (int)intermediateX, imageRect.left);
                bottomRight.x = (int)Math.min(bottomRight.x, imageRect.left + imageRect.width());

                topRight.x = (int)Math.max(dragStartTopRight.x + (int)intermediateX, imageRect.left);
                topRight.x = (int)Math.min(topRight.x, imageRect.left + imageRect.width());
            }

            if (activeIndex == 7) {
                bottomRight.y = (int)Math.max(dragStartBottomRight.y + (int)intermediateY, imageRect.top);
                bottomRight.y = (int)Math.min(bottomRight.y, imageRect.top + imageRect.height());

                bottomLeft.y = (int)Math.max(dragStartBottomLeft.y + (int)intermediateY, imageRect.top);
                bottomLeft.y = (int)Math.min(bottomLeft.y, imageRect.top + imageRect.height());
            }

            updateMidPoints();
            invalidate();

            if (pointListener != null) {
                // Show the magnified view of the dragged point.
                ScannerImageLayout layout = ((ScannerImageLayout.LayPointList)pointListener).layout;
                layout.pointsMoved = true;
                // Converts the clamped point to image coordinates, then sets negative margins so
                // that point, scaled by the preview-to-image width ratio, lands at the container's
                // centre. With imageX 100, scale 2 and a 300 px container, leftMargin is -200 +
                // 150 = -50.
                float imageX = offset.x - layout.imageOffsetX;
                float imageY = offset.y - layout.imageOffsetY;
                float scale = (float)layout.previewView.getWidth() / layout.imageView.getWidth();
                float marginLeft = -(imageX * scale) + layout.previewContainer.getWidth() / 2;
                float marginTop = -(imageY * scale) + layout.previewContainer.getHeight() / 2;
                LinearLayout.LayoutParams zoomParams = (LinearLayout.LayoutParams)layout.previewView.getLayoutParams();
                zoomParams.leftMargin = (int)marginLeft;
                zoomParams.topMargin = (int)marginTop;
                layout.previewView.setLayoutParams(zoomParams);
                // Keep the magnifier on the side opposite to the touched point.
                float containerLeft = offset.x < layout.getWidth() / 2 ? layout.getWidth() - 40 - layout.previewContainer.getWidth()
                        : 40.0F;
                // One LayoutParams object is given to both containers, so they share the same
                // position settings.
                RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)layout.previewContainer.getLayoutParams();
                containerParams.leftMargin = (int)containerLeft;
                containerParams.topMargin = 40;
                layout.previewContainer.setLayoutParams(containerParams);
                layout.pointContainer.setLayoutParams(containerParams);
                layout.pointContainer.setVisibility(View.VISIBLE);
                layout.previewContainer.setVisibility(View.VISIBLE);
            }
        }

        // Release hides both the preview and point containers; nothing here resets activeIndex or
        // the other drag state.
        if (event.getAction() == MotionEvent.ACTION_UP && pointListener != null) {
            ScannerImageLayout layout = ((ScannerImageLayout.LayPointList)pointListener).layout;
            layout.pointContainer.setVisibility(View.INVISIBLE);
            layout.previewContainer.setVisibility(View.INVISIBLE);
        }
        // Returning true for every action keeps the gesture's later move and up events coming to
        // this view.
        return true;
    }
}
