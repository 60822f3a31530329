// Stand-in for MagicIndicator's MagicIndicator (net.lucode.hackware.magicindicator.MagicIndicator):
// the frame that holds a navigator (the row of page titles).
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import navigator.PagerNavigator;

public class MagicIndicator extends FrameLayout {
    public PagerNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(PagerNavigator navigator) {
        if (this.navigator == navigator) {
            return;
        }
        // The old navigator is not detached here, unlike MagicIndicator, which calls its
        // onDetachFromMagicIndicator first.
        this.navigator = navigator;
        removeAllViews();
        if (navigator instanceof View) {
            addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            navigator.onAttachToMagicIndicator();
        }
    }
}
