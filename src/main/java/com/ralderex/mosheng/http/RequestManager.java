package com.ralderex.mosheng.http;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.ralderex.mosheng.MyApplication;

import java.io.File;

/**
 * Holds the one Volley queue every HttpVolleyRequest goes through. It is built by hand from a
 * disk cache and a HurlStack network (the same parts Volley's own factory uses) and started on
 * first use (again when the application was started anew).
 */
public class RequestManager {

    private static RequestQueue sQueue;
    /** The application the queue (and its cache folder) belongs to. */
    private static MyApplication sOwner;

    public static synchronized RequestQueue getRequestQueue() {
        if (sQueue == null || sOwner != MyApplication.getInstance()) {
            if (sQueue != null) {
                sQueue.stop();
            }
            sOwner = MyApplication.getInstance();
            File cacheDir = new File(sOwner.getCacheDir(), "volley");
            sQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            sQueue.start();
        }
        return sQueue;
    }
}
