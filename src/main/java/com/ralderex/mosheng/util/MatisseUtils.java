package com.ralderex.mosheng.util;

import android.app.Activity;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;

/**
 * Opens the picture picker; the picked Uris come back to the activity's onActivityResult with
 * requestCode (read them with Matisse.obtainResult).
 */
public class MatisseUtils {

    /** Pick up to max pictures. */
    public static void GoPhoto(Activity activity, int requestCode, int max) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(max)
                .thumbnailScale(0.85f)
                .forResult(requestCode);
    }

    /** Same, leaving out GIFs smaller than 320x320 or larger than 5 MB (avatars, room covers). */
    public static void GoPhotoFilter(Activity activity, int requestCode, int max) {
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(max)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .thumbnailScale(0.85f)
                .forResult(requestCode);
    }
}
