package com.ralderex.mosheng;

import android.os.Environment;

/**
 * Local folders on external storage. Each ends with a separator, so callers append a bare file
 * name (or a "/name" cut from a URL) directly.
 */
public class Constants {
    /** Downloaded and recorded voice files. */
    public static final String DOWNLOAD_PATH = Environment.getExternalStorageDirectory() + "/moshen/download/";
    /** Ringtones set from a voice. */
    public static final String RING_PATH = Environment.getExternalStorageDirectory() + "/moshen/ring/";
    /** Songs of "my song list". */
    public static final String SONG_PATH = Environment.getExternalStorageDirectory() + "/moshen/song/";
}
