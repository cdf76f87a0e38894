package com.ralderex.mosheng.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file (the app update) to the given path, reporting progress in percent. The
 * download runs on the calling thread (DownloadService's worker), so the listener is called there.
 */
public class DownloadUtil {
    private static DownloadUtil sInstance;
    private final OkHttpClient mClient = new OkHttpClient();

    public static synchronized DownloadUtil get() {
        if (sInstance == null) {
            sInstance = new DownloadUtil();
        }
        return sInstance;
    }

    /**
     * @param url      file to fetch
     * @param savePath full path of the target file
     * @param fileName its name (savePath ends with it)
     */
    public void download(String url, String savePath, String fileName, OnDownloadListener listener) {
        try {
            Response response = mClient.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                response.close();
                listener.onDownloadFailed();
                return;
            }
            File file = new File(savePath);
            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            long total = response.body().contentLength();
            try (Response r = response;
                 InputStream in = response.body().byteStream();
                 FileOutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long sum = 0;
                int lastProgress = -1;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    sum += n;
                    int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onDownloading(progress);
                    }
                }
                out.flush();
            }
            listener.onDownloadSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            listener.onDownloadFailed();
        }
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
