// Stand-in for GuideView's Guide (com.binioter.guideview.Guide, obfuscated OooO0o_2) as the app
// holds it to close it. Guide extends it with show.
package com.binioter.guideview;

import android.view.View;
import android.view.ViewGroup;

public class OooO0o_2 {
    // The overlay while the guide is shown, else null.
    protected View mask;

    /**
     * Takes the guide off the screen.
     */
    public void dismiss() {
        if (mask != null && mask.getParent() instanceof ViewGroup) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        mask = null;
    }
}
