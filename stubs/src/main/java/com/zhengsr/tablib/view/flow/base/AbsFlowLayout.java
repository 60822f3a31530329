// Stand-in for FlowHelper's (tablib's) flow layout base (com.zhengsr.tablib.view.flow.base
// .AbsFlowLayout): the tabs side by side in one row, as wide as each tab wants, scrolled sideways by a
// drag when they don't fit, with an optional marker (FlowDecor) drawn behind them.
package com.zhengsr.tablib.view.flow.base;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import adapter.BaseListAdapter;
import flow.decor.FlowDecor;

public abstract class AbsFlowLayout extends ViewGroup {
    public BaseListAdapter adapter;
    protected FlowDecor decor;
    private int contentWidth;
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    /**
     * The listener the adapter calls when its items change (obfuscated OooO0O0_2); it rebuilds the tabs.
     */
    public class OooO0O0_2 {
        public void onDataChanged() {
            rebuildTabs();
        }
    }

    public AbsFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected abstract void rebuildTabs();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxHeight = 0;
        contentWidth = getPaddingLeft() + getPaddingRight();
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            contentWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = contentWidth;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childTop = top + (bottom - top - child.getMeasuredHeight()) / 2;
            child.layout(x, childTop, x + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        if (decor != null) {
            decor.layoutChild(this);
        }
        onTabsLaidOut();
    }

    /**
     * Called after each layout, with the tabs in place.
     */
    protected void onTabsLaidOut() {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (decor != null) {
            decor.drawContent(canvas);
        }
        super.dispatchDraw(canvas);
    }

    /**
     * Scrolls so that the given tab is in view, centred where the row allows.
     */
    protected void scrollToTab(View tab) {
        int maxScroll = Math.max(contentWidth - getWidth(), 0);
        int x = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
        scrollTo(Math.max(0, Math.min(x, maxScroll)), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop && contentWidth > getWidth()) {
                    dragging = true;
                    lastX = ev.getX();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragging) {
            int maxScroll = Math.max(contentWidth - getWidth(), 0);
            int x = (int) (getScrollX() + lastX - ev.getX());
            scrollTo(Math.max(0, Math.min(x, maxScroll)), 0);
            lastX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        return true;
    }
}
