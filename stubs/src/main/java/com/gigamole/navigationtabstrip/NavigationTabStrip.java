// Stand-in for NavigationTabStrip (com.gigamole.navigationtabstrip.NavigationTabStrip): a row of
// equal tabs with a strip under the current one. The titles come from the layout's android:entries.
// A touch on a tab makes it current and tells the listener (OooOO0_2, obfuscated).
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class NavigationTabStrip extends View {
    private static final int ACTIVE_COLOR = 0xFF4E96FF;
    private static final int INACTIVE_COLOR = 0xFF999999;

    private CharSequence[] titles = new CharSequence[0];
    private int tabIndex;
    private OooOO0_2 listener;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * OnTabStripSelectedIndexListener (obfuscated OooOO0_2); onTabSelected gets the new tab's index.
     */
    public interface OooOO0_2 {
        void onTabSelected(int index);
    }

    public NavigationTabStrip(Context context) {
        this(context, null);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = array.getTextArray(0);
        array.recycle();
        if (entries != null) {
            titles = entries;
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        stripPaint.setColor(ACTIVE_COLOR);
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int index) {
        if (index == tabIndex) {
            return;
        }
        tabIndex = index;
        invalidate();
        if (listener != null) {
            listener.onTabSelected(index);
        }
    }

    public void setOnTabStripSelectedIndexListener(OooOO0_2 onTabStripSelectedIndexListener) {
        listener = onTabStripSelectedIndexListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (44 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.length == 0) {
            return;
        }
        float cell = getWidth() / (float) titles.length;
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        for (int i = 0; i < titles.length; i++) {
            textPaint.setColor(i == tabIndex ? ACTIVE_COLOR : INACTIVE_COLOR);
            canvas.drawText(titles[i].toString(), cell * i + cell / 2, baseline, textPaint);
        }
        float stripHeight = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(cell * tabIndex, getHeight() - stripHeight, cell * (tabIndex + 1), getHeight(), stripPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (titles.length == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int index = (int) (event.getX() / (getWidth() / (float) titles.length));
            setTabIndex(Math.max(0, Math.min(titles.length - 1, index)));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
