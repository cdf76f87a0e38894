package com.ralderex.mosheng.widget;

import android.content.Context;

import com.ralderex.mosheng.util.GlideRoundTransform;

/**
 * Glide 圆角变换, radius 为 dp (同 GlideRoundTransform)
 */
public class CornersTransform extends GlideRoundTransform {

    public CornersTransform(Context context, int radius) {
        super(context, radius);
    }
}
