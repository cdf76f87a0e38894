package com.ralderex.mosheng.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.interf.LubanInterface;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Compresses a picture before upload: decoded at most about 1280 px on its shorter side and
 * written as a JPEG (quality 80) into the app's cache folder, off the main thread. onStart comes
 * at once, onSuccess / onError on the main thread.
 */
public class LubanUtil {
    private static final int MAX_SHORT_SIDE = 1280;
    private static LubanUtil sInstance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized LubanUtil getInstance() {
        if (sInstance == null) {
            sInstance = new LubanUtil();
        }
        return sInstance;
    }

    public void pressImg(final File source, final LubanInterface listener) {
        listener.onStart();
        ThreadPoolProxyFactory.getNormalThreadPoolProxy().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final File out = compress(source);
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(out);
                        }
                    });
                } catch (final Exception e) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(e);
                        }
                    });
                }
            }
        });
    }

    private File compress(File source) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int sample = 1;
        while (Math.min(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SHORT_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IllegalArgumentException("not a picture: " + source);
        }
        File out = new File(MyApplication.getInstance().getCacheDir(), "luban_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
        bitmap.recycle();
        return out;
    }
}
