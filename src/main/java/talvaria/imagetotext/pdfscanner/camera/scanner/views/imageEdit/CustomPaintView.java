/*
 * Draws an image from the edit state with its zoom and offset, and overlays the recognized text
 * lines as filled shapes (checked) or outlined shapes (unchecked). The user picks lines by
 * tapping, by scribbling across them with one finger, or by toggling all of them at once. A pinch
 * rescales from the scale and offset captured when it begins, and a two-finger scroll moves the
 * offset; both write into editState and redraw. Each invalidate rebuilds the bound TextView from
 * the checked lines' text. editState must be set through setWrapData before touches arrive,
 * because the line loops read it directly.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.views.imageEdit;

import imageedit.LayoutType;
import imageedit.ImageEditState;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import talvaria.imagetotext.pdfscanner.camera.scanner.model.ResultData.Lines;

import com.me.maccount.R;

import java.util.List;

import log.LogUtils;

import app.common.SkinUtils;

import talvaria.imagetotext.pdfscanner.camera.scanner.views.DisplayUtils;

public class CustomPaintView extends LinearLayout {
    public CustomPaintView(Context context) {
        super(context);
        new Handler(Looper.getMainLooper());
        init();
    }

    public CustomPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Handler(Looper.getMainLooper());
        init();
    }

    public CustomPaintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Handler(Looper.getMainLooper());
        init();
    }

    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    /**
     * scaleBase and savedOffset hold the state at pinch start. scaleAccum sums (factor - 1) over
     * each onScale event, so the new scale comes from the start scale plus a running delta rather
     * than compounding frame to frame; for example, factors 1.1 then 1.05 give scaleAccum 0.1 then
     * 0.15.
     */
    public double scaleBase = 0;
    public float scaleAccum = 0;
    public LayoutType savedOffset;

    public final void init() {
        // The lookup is posted so it runs after construction, once child views can exist. Each
        // click applies the opposite of allChecked to every line.
        post(()->findViewById(com.prilaria.beldavio.scanner.R.id.iy).setOnClickListener(v-> applySelectAll(this, !allChecked)));
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaleBase = editState.scale;
                savedOffset = editState.offset;
                scaleAccum = 0;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {

                // scaleAccum is updated in place before clampScale reads it, so each event adds
                // exactly one step to the running total.
                float computScale = DisplayUtils.clampScale(scaleBase, scaleAccum += detector.getScaleFactor() - 1);
                editState.scale = computScale;

                // Both coordinates are derived from savedOffset and scaleBase captured at begin,
                // not from the current offset, so repeated events recompute from one fixed start
                // instead of piling up.
                float computeX = DisplayUtils.calcScaledX(computScale, scaleBase, getMeasuredWidth(), savedOffset.x);
                float computeY = DisplayUtils.calcScaledY(scaleBase, editState.ratio, computScale, savedOffset.y, getMeasuredWidth(), getMeasuredHeight());
                editState.offset = new LayoutType(computeX, computeY);
                invalidate();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

            }
        });

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onScroll(MotionEvent e, MotionEvent e2, float distanceX, float distanceY) {
                // Only two-finger scrolls pan. Returning false for a one-finger move lets
                // onTouchEvent fall through to scribble drawing.
                if (e2.getPointerCount() != 2) return false;
                if (editState == null) return false;

                float computeX = DisplayUtils.calcPanX(distanceX, editState.scale, getMeasuredWidth(), editState.offset.x);
                float computeY = DisplayUtils.calcPanY(editState.ratio, editState.scale, distanceY, editState.offset.y, getMeasuredWidth(),getMeasuredHeight());
                editState.offset = new LayoutType(computeX, computeY);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A confirmed single tap flips the checked state of the line under the finger.
                if(e.getAction() == MotionEvent.ACTION_UP){
                    if(e.getPointerCount() == 1){
                        float mX = e.getX();
                        float mY = e.getY();

                        toggleLineAt(mX, mY);
                    }
                }

                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                // This also receives the events of the second tap; on its ACTION_UP the line under
                // the finger is flipped as well.
                if(e.getAction() == MotionEvent.ACTION_UP){
                    if(e.getPointerCount() == 1){
                        float mX = e.getX();
                        float mY = e.getY();

                        toggleLineAt(mX, mY);
                    }
                }
                return super.onDoubleTapEvent(e);
            }
        });

        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // This runs after each layout pass, including height changes made by DragView. A
                // zero-distance pan recomputes the offset against the newly measured size.
                if (editState == null) return;

                float computeX = DisplayUtils.calcPanX(0, editState.scale, getMeasuredWidth(), editState.offset.x);
                float computeY = DisplayUtils.calcPanY(editState.ratio, editState.scale, 0, editState.offset.y, getMeasuredWidth(),getMeasuredHeight());
                editState.offset = new LayoutType(computeX, computeY);
            }
        });
    }

    //单击时，切换点击位置所在行的选中状态
    public final void toggleLineAt(float mX, float mY){
        // Each line's Path and Region are built in view coordinates from the image size, view
        // width, scale and offset. setPath clips the path to that region, then the tap point,
        // truncated to int, is tested. Every line that contains the point flips, so overlapping
        // lines all toggle on one tap.
        Log.i("CustomPaintView", "onSingleTapConfirmed  "+mX+"  "+mY);
        for(Lines lines : editState.result.lines){
            Path rect = lines.getRect(editState.imageWidth, editState.imageHeight, getMeasuredWidth(), editState.scale, editState.offset.x,editState.offset.y);
            Region region = lines.getRegion(editState.imageWidth, editState.imageHeight, getMeasuredWidth(), editState.scale, editState.offset.x, editState.offset.y);
            Region cRegion = new Region();
            cRegion.setPath(rect, region);
            boolean contains = cRegion.contains((int)mX, (int)mY);
            if(contains){
                // invalidate after a hit also refreshes the bound text.
                lines.checked = !lines.checked;
                invalidate();
            }else{
                if(contains){
                    lines.checked = !lines.checked;
                }
            }
        }
    }

    /**
     * bindView receives the joined text of checked lines; allChecked starts true and decides the
     * next select-all direction.
     */
    public TextView bindView = null;
    public ImageEditState editState;
    public Paint pathPaint, whitePaint, checkedFillPaint, pressedStrokePaint, textPaint;
    public boolean allChecked = true;

    public static void applySelectAll(CustomPaintView view, boolean is) {
        view.setTextState(is);
    }

    private void setTextState(boolean is) {
        this.allChecked = is;
        // The label and icon changes are posted, but the lines are set and invalidate runs right
        // away, so the bound text updates before the posted view changes run.
        post(()->((TextView) findViewById(com.prilaria.beldavio.scanner.R.id.afz)).setText(getContext().getText(allChecked ? R.string.image_to_text_select_all_cancel : R.string.image_to_text_select_all)));
        post(()->((ImageView) findViewById(com.prilaria.beldavio.scanner.R.id.s9)).setImageResource(allChecked ? R.drawable.ic_check_radio_se : R.drawable.ic_check_radio));
        for(Lines lines : editState.result.lines){
            lines.checked = allChecked;
        }
        invalidate();
    }

    public void setBind(TextView text){
        this.bindView  = text;
    }

    public int fixedHeight = 0;
    /**
     * Replacing the state and invalidating refills bindView from the new lines at once.
     */
    public void setWrapData(ImageEditState wrapData){
        this.editState = wrapData;
        invalidate();
    }

    /**
     * Overriding invalidate means every redraw request, from gestures or callers, also syncs
     * bindView.
     */
    @Override
    public final void invalidate() {
        super.invalidate();
        if(editState == null) return;

        if(bindView != null){
            // Each checked line adds its text plus a newline, so no checked lines gives an empty
            // string. Comparing with the current text makes the vibration happen only when the
            // selection really changes the output; for example, scribbling again over lines
            // already checked builds the same string and does not vibrate.
            String curTxt = bindView.getText().toString();
            List<Lines> lines = editState.result.lines;
            StringBuilder builder = new StringBuilder();
            for(Lines line : lines){
                if(line.checked){
                    builder.append(line.text).append("\n");
                }
            }

            String resultText = builder.toString();
            if(!curTxt.equals(resultText)){
                LogUtils.dump("invalidate");
                bindView.setText(resultText);

                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(50);
            }

        }

    }


    @Override
    public final void onDraw(Canvas canvas) {
        Log.i("CustomPaintView", "onDraw");
        super.onDraw(canvas);

        if(editState == null) return;

        // Paints are created lazily on the first draw that has an editState and reused afterwards.
        if(textPaint == null){
            textPaint = new Paint();
            textPaint = new Paint(Paint.DITHER_FLAG);
            textPaint.setColor(Color.BLACK);
            textPaint.setStrokeWidth(1);
            //开启抗锯齿
            textPaint.setAntiAlias(true);
            textPaint.setDither(true);

            textPaint.setTextSize(24);
        }

        if(pathPaint == null){
            pathPaint = new Paint();
            pathPaint = new Paint(Paint.DITHER_FLAG); // 创建一个画笔
            pathPaint.setColor(SkinUtils.getSkinValue(getContext(), "color_main_function"));
            pathPaint.setStyle(Paint.Style.STROKE); // 设置画笔的样式
            pathPaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 5));
            //开启抗锯齿
            pathPaint.setAntiAlias(true);
            pathPaint.setDither(true);
        }

        if(whitePaint == null){
            whitePaint = new Paint();
            whitePaint.setColor(Color.WHITE);
        }

        if(checkedFillPaint == null){
            checkedFillPaint = new Paint();
            checkedFillPaint.setColor(SkinUtils.getSkinValue(getContext(), "color_main_function_trans_50"));
            checkedFillPaint.setStyle(Paint.Style.FILL);
        }

        if(pressedStrokePaint == null){
            pressedStrokePaint = new Paint();
            pressedStrokePaint.setColor(SkinUtils.getSkinValue(getContext(), "color_main_function_pressed"));
            pressedStrokePaint.setStyle(Paint.Style.STROKE);
            pressedStrokePaint.setStrokeWidth(2);
        }


        double scale = editState.scale;

        double curOffX = editState.offset.x;
        double curOffY = editState.offset.y;

        // The image spans the canvas width times scale, and its height is that width times ratio.
        // For example, with width 1000, scale 1.5, offset (-100, 20) and ratio 0.75, the rect runs
        // from (-100, 20) to (1400, 1145).
        RectF imageRect = new RectF((float) curOffX, (float) curOffY, (float) (curOffX + canvas.getWidth() * scale), (float) (curOffY + scale * canvas.getWidth() * editState.ratio));


        //画白底
        canvas.drawRect(imageRect, whitePaint);
        //画图像
        canvas.drawBitmap(editState.bitmap, new Rect(0, 0, (int) editState.imageWidth, (int) editState.imageHeight), imageRect, whitePaint);

        // Checked lines are filled with the translucent skin color; unchecked ones get a 2px
        // outline.
        for(Lines line : editState.result.lines){
            Path rect = line.getRect(editState.imageWidth, editState.imageHeight, canvas.getWidth(), scale, (float) curOffX, curOffY);
            if(line.checked){
                canvas.drawPath(rect, checkedFillPaint);
            }else{
                canvas.drawPath(rect, pressedStrokePaint);
            }

        }

        int curHeight = canvas.getHeight();
        //画白底(下部)
        canvas.drawRect(new Rect(0, curHeight, (int) (curOffX + canvas.getWidth() * scale), (int) (curOffY + scale * canvas.getWidth() * editState.ratio)), whitePaint);
        // The scribble is drawn last so it sits on top of the image and the line shapes.
        canvas.drawPath(scribblePath, pathPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A fixedHeight of 0 means unset, so the first measure takes two thirds of the width (1080
        // gives 720). Later measures keep that value until DragView changes it; the incoming
        // height spec is never used.
        if(fixedHeight == 0){
            int realHeight = MeasureSpec.getSize(widthMeasureSpec) * 2 / 3;
            fixedHeight = realHeight;
        }
        int customHeight = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, customHeight);
    }

    public final Path scribblePath = new Path();
    public float lastX, lastY;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event. While a pinch is in progress, nothing else handles
        // the event.
        scaleDetector.onTouchEvent(event);
        if(scaleDetector.isInProgress()) return true;

        // Once the gesture detector consumes an event (a two-finger pan or a tap), the scribble
        // switch below is skipped.
        if(!scaleDetector.isInProgress() && gestureDetector.onTouchEvent(event)) return true;

        float mX = event.getX();
        float mY = event.getY();
        switch (event.getAction()){
            /**
             * 三个基础事件
             */
            case MotionEvent.ACTION_DOWN :
                // Each new touch starts a fresh scribble at the finger.
                scribblePath.reset();
                scribblePath.moveTo(mX, mY);
                lastX = mX;
                lastY = mY;
                break;

            case MotionEvent.ACTION_MOVE:
                if(event.getPointerCount() == 1){
                    // The previous point is the control point and the current point is the end,
                    // which smooths the stroke.
                    scribblePath.quadTo(lastX, lastY, mX, mY);
                    lastX = mX;
                    lastY = mY;

                    // The scribble is widened to a 5dp stroke outline and intersected with each
                    // line's shape; any overlap checks the line. Scribbling only checks lines and
                    // never unchecks them.
                    for(Lines lines : editState.result.lines){
                        Path rect = lines.getRect(editState.imageWidth, editState.imageHeight, getMeasuredWidth(), editState.scale, editState.offset.x,editState.offset.y);
                        Path pathC = new Path();
                        Paint strokePaint = new Paint();
                        strokePaint.setStyle(Paint.Style.STROKE);
                        strokePaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 5));
                        strokePaint.getFillPath(scribblePath, pathC);
                        pathC.op(rect, Path.Op.INTERSECT);
                        if(!pathC.isEmpty()){
                            lines.checked = true;
                        }
                    }

                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP :
                // Lifting the finger clears the drawn scribble, but the selections it made stay.
                scribblePath.reset();
                invalidate();
                break;
        }
        // Always returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }
}
