// Stand-in for GuideView's Component (com.binioter.guideview.Component, obfuscated OooO0O0_2): one
// piece of a guide, placed next to the highlighted view.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface OooO0O0_2 {

    /**
     * The piece's view.
     */
    View getView(LayoutInflater inflater);

    /**
     * The side of the highlighted view it sits on: 1 left, 2 top, 3 right, 4 bottom, 5 over it.
     */
    int getAnchor();

    /**
     * Its alignment along that side: 32 start, 16 centre, 48 end.
     */
    int getFitPosition();

    /**
     * The horizontal offset, in dp.
     */
    int getXOffset();

    /**
     * The vertical offset, in dp.
     */
    int getYOffset();

    /**
     * The view's layout width (MATCH_PARENT, WRAP_CONTENT or pixels).
     */
    int getWidth();
}
