// Stand-in for ExpansionPanel's ExpansionLayout (com.github.florent37.expansionpanel.ExpansionLayout):
// a frame whose content is shown when expanded and takes no room when collapsed; its listeners
// are told each change.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ExpansionLayout extends FrameLayout {
    public final ArrayList<OooOO0_2> listeners = new ArrayList<>();
    private boolean expanded;

    /**
     * Listener (obfuscated OooOO0_2).
     */
    public interface OooOO0_2 {
        void onExpansionChanged(ExpansionLayout layout, boolean expanded);
    }

    public ExpansionLayout(Context context) {
        super(context);
    }

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    public void toggle() {
        setExpanded(!expanded);
    }

    private void setExpanded(boolean value) {
        if (expanded == value) {
            return;
        }
        expanded = value;
        requestLayout();
        for (OooOO0_2 listener : new ArrayList<>(listeners)) {
            listener.onExpansionChanged(this, value);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!expanded) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }
}
