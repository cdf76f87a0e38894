/* Stand-in for the UMeng social SDK's share image (a local file, a resource or a URL). */
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {
    File mFile;
    int mResId;
    String mUrl;

    public UMImage(Context context, File file) {
        mFile = file;
    }

    public UMImage(Context context, int resId) {
        mResId = resId;
    }

    public UMImage(Context context, String url) {
        mUrl = url;
    }
}
