/* Stand-in for the SVGA animation player's view. No SVGA renderer is available here: it is a plain
   ImageView that keeps the loop count and callback; as no movie can be decoded there is nothing to
   animate, so start/stop change nothing on screen. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    private int mLoops;
    private SVGACallback mCallback;
    private boolean mAnimating;

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        mLoops = loops;
    }

    public void setCallback(SVGACallback callback) {
        mCallback = callback;
    }

    public void startAnimation() {
        mAnimating = getDrawable() instanceof SVGADrawable;
    }

    public void stopAnimation() {
        mAnimating = false;
    }
}
