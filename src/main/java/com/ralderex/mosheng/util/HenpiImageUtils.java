package com.ralderex.mosheng.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Cover pictures: rounded covers and blurred backdrops.
 */
public class HenpiImageUtils {

    /** Centre-cropped with corners rounded by radius dp. */
    public static void setCornerImg(Context context, String url, int radius, ImageView imageView, int placeholder) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder)
                        .transform(new GlideRoundTransform(context, radius)))
                .into(imageView);
    }

    /** Blurred with the given blur radius (sampling 3), as a page backdrop. */
    public static void setBlurImg(Context context, String url, int radius, ImageView imageView, int placeholder) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder)
                        .transform(new BlurTransformation(radius, 3)))
                .into(imageView);
    }
}
