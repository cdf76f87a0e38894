package com.ralderex.mosheng.util;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Starts the frame animation (an animation-list) an ImageView shows, e.g. a live room's sound
 * bars.
 */
public class HenpiAnimUtils {
    public static void startAnim(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }
}
