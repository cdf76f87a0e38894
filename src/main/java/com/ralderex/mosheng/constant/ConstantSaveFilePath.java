/*
 * Storage path strings: APP_SAVE_PATH is resolved once, at class initialisation, from the external
 * storage root, while the other paths are root-relative suffixes starting with "/".
 */
package com.ralderex.mosheng.constant;

import android.os.Environment;

public class ConstantSaveFilePath {
    public static String FILEPROVIDER = "com.ralderex.mosheng.fileprovider";
    public static String APP_SAVE_PATH = Environment.getExternalStorageDirectory() + "/moshen/file";
    public static String APP_SAVE_FILE_PATH = "/moshen/file";
    public static String APP_SAVE_IMG_PATH = "/DCIM/moshen";
    public static String APP_SAVE_WIFI_PATH = "/moshen/wifi_file";
    public static String APP_SAVE_DOWNLOAD_PATH = "/moshen/download";
}
