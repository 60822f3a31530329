/*
 * Resizes a target view by vertical drag. The height at touch-down plus the Y distance dragged,
 * clamped between 50dp and screen height minus 150dp, goes into a CustomPaintView's fixedHeight or
 * a WorkCheckView's viewHeight, followed by requestLayout. dragTarget is assigned from outside;
 * other view types are ignored.
 */
package talvaria.imagetotext.pdfscanner.camera.scanner.views.imageEdit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import log.LogUtils;

import talvaria.imagetotext.pdfscanner.camera.scanner.views.DisplayUtils;

public class DragView extends RelativeLayout {
    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float touchStartY;
    public View dragTarget;
    private int dragStartHeight;


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the start Y and the start height are kept; each move measures from this fixed
                // point, not from the previous event.
                touchStartY = event.getY();
                if (dragTarget != null) dragStartHeight = dragTarget.getMeasuredHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragTarget != null) {
                    float dragDeltaY = event.getY() - touchStartY;

                    if(dragTarget instanceof CustomPaintView){
                        CustomPaintView target = (CustomPaintView) dragTarget;
                        // For example, with a 2000px screen at density 2 the limits are 1700 and
                        // 100. A start of 600 dragged by +1300 gives 1900 and is clamped to 1700;
                        // dragged by -600 it gives 0 and becomes 100.
                        int nextHeight = Math.max(Math.min((int) (dragStartHeight + dragDeltaY), target.getResources().getDisplayMetrics().heightPixels - DisplayUtils.dpToPx(target.getContext(), 150)), DisplayUtils.dpToPx(target.getContext(), 50));
                        target.fixedHeight = nextHeight;
                        target.requestLayout();
                    }else if(dragTarget instanceof WorkCheckView){
                        WorkCheckView target = (WorkCheckView) dragTarget;

                        LogUtils.dump(dragDeltaY);
                        int nextHeight = Math.max(Math.min((int) (dragStartHeight + dragDeltaY), target.getResources().getDisplayMetrics().heightPixels - DisplayUtils.dpToPx(target.getContext(), 150)), DisplayUtils.dpToPx(target.getContext(), 50));
                        target.viewHeight = nextHeight;
                        target.requestLayout();
                    }
                }
                break;
        }

        // Returning true for ACTION_DOWN is what lets the MOVE events of the drag arrive here.
        return true;
    }
}
