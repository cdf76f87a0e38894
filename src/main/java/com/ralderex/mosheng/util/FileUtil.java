package com.ralderex.mosheng.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralderex.mosheng.entity.SongListDetailBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers: downloads written to external storage, copying and deleting, listing the local
 * songs, and resolving a picked Uri to a file path.
 */
public class FileUtil {

    public boolean isSdAvaliable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public boolean isFileExist(String path) {
        return new File(path).exists();
    }

    /** Writes the stream to path + fileName, creating the folder; the caller closes the stream. */
    public void write2SDFromInput(String path, String fileName, InputStream input) throws Exception {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        writeStream(input, new File(path + fileName));
    }

    /** Same, for a ringtone; returns the written file. */
    public File write2SDFromInputForRing(String path, String fileName, InputStream input) throws Exception {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        writeStream(input, file);
        return file;
    }

    private static void writeStream(InputStream input, File file) throws Exception {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = input.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            out.flush();
        } finally {
            out.close();
        }
    }

    public static void copyFile(String from, String to) throws Exception {
        File target = new File(to);
        if (target.getParentFile() != null && !target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }
        InputStream in = new FileInputStream(from);
        try {
            writeStream(in, target);
        } finally {
            in.close();
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteAllFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteAllFile(child);
                }
            }
        }
        file.delete();
    }

    /** e.g. 3.52MB, 812.00KB, 120B. */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** Paths of the files directly in a folder (none when it does not exist). */
    public static List<String> getAllFilePath(String dirPath) {
        List<String> paths = new ArrayList<>();
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    /** A song entry for a local file: title = file name, url = its folder, size = its length. */
    public static SongListDetailBean.ListBean getLocalSongInfo(String path) {
        File file = new File(path);
        JsonObject json = new JsonObject();
        json.addProperty("title", file.getName());
        json.addProperty("size", file.length());
        json.addProperty("url", file.getParent() + File.separator);
        return new Gson().fromJson(json, SongListDetailBean.ListBean.class);
    }

    /**
     * The file path behind a picked Uri: the path of a file Uri, the media store's path of a
     * content Uri, or else a copy of the content in the cache folder.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0 && !TextUtils.isEmpty(cursor.getString(index))) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            // the provider has no _data column: fall through to copying
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            try {
                String name = uri.getLastPathSegment() == null ? "picked" : new File(uri.getLastPathSegment()).getName();
                File copy = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + name);
                writeStream(in, copy);
                return copy.getAbsolutePath();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
