// Stand-in for GuideView's Guide (com.binioter.guideview.Guide): an overlay over the activity that
// dims the screen, leaves the target view lit and places the components around it.
package com.binioter.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class Guide extends OooO0o_2 {
    private static final int ANCHOR_LEFT = 1;
    private static final int ANCHOR_TOP = 2;
    private static final int ANCHOR_RIGHT = 3;
    private static final int ANCHOR_BOTTOM = 4;
    private static final int FIT_START = 32;
    private static final int FIT_END = 48;

    private final GuideBuilder config;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    public void show(Activity activity) {
        if (mask != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        MaskView view = new MaskView(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (OooO0O0_2 component : config.components) {
            View child = component.getView(inflater);
            view.addView(child, new ViewGroup.LayoutParams(component.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            view.placed.add(component);
        }
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mask = view;
    }

    private final class MaskView extends ViewGroup {
        final List<OooO0O0_2> placed = new ArrayList<>();
        final RectF target = new RectF();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Path path = new Path();
        final float density;

        MaskView(Context context) {
            super(context);
            density = context.getResources().getDisplayMetrics().density;
            setWillNotDraw(false);
            paint.setColor(config.alpha << 24);
        }

        private void findTarget() {
            target.setEmpty();
            View view = config.targetView;
            if (view == null) {
                return;
            }
            int[] at = new int[2];
            int[] own = new int[2];
            view.getLocationInWindow(at);
            getLocationInWindow(own);
            float pad = config.paddingDp * density;
            target.set(at[0] - own[0] - pad, at[1] - own[1] - pad,
                    at[0] - own[0] + view.getWidth() + pad, at[1] - own[1] + view.getHeight() + pad);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getLayoutParams().width;
                int spec = childWidth == LayoutParams.MATCH_PARENT ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                        : childWidth == LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
                        : MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
                child.measure(spec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            findTarget();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                OooO0O0_2 component = placed.get(i);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int dx = (int) (component.getXOffset() * density);
                int dy = (int) (component.getYOffset() * density);
                int fit = component.getFitPosition();
                float x;
                float y;
                switch (component.getAnchor()) {
                    case ANCHOR_LEFT:
                        x = target.left - w;
                        y = along(fit, target.top, target.bottom, h);
                        break;
                    case ANCHOR_RIGHT:
                        x = target.right;
                        y = along(fit, target.top, target.bottom, h);
                        break;
                    case ANCHOR_TOP:
                        x = along(fit, target.left, target.right, w);
                        y = target.top - h;
                        break;
                    case ANCHOR_BOTTOM:
                        x = along(fit, target.left, target.right, w);
                        y = target.bottom;
                        break;
                    default:
                        x = target.centerX() - w / 2f;
                        y = target.centerY() - h / 2f;
                        break;
                }
                // A piece as wide as the screen starts at its left edge.
                if (w >= getWidth()) {
                    x = 0;
                }
                int left = (int) x + dx;
                int top = (int) y + dy;
                child.layout(left, top, left + w, top + h);
            }
        }

        private float along(int fit, float start, float end, int size) {
            if (fit == FIT_START) {
                return start;
            }
            if (fit == FIT_END) {
                return end - size;
            }
            return (start + end) / 2f - size / 2f;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            if (!target.isEmpty()) {
                float corner = config.roundRect ? config.cornerDp * density : 0;
                path.addRoundRect(target, corner, corner, Path.Direction.CW);
            }
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && config.autoDismiss) {
                dismiss();
                return true;
            }
            // Touches on the dimmed part reach the screen below only when the guide allows it.
            return !config.outsideTouchable;
        }
    }
}
