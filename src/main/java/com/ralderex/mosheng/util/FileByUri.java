package com.ralderex.mosheng.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The file behind a Uri from the picture picker (see FileUtil.getPath).
 */
public class FileByUri {
    public static File getFilePathByUri(Context context, Uri uri) {
        String path = FileUtil.getPath(context, uri);
        return new File(path == null ? "" : path);
    }
}
