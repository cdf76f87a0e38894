package com.ralderex.mosheng.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The shared pool for background work such as uploads (execute(Runnable)).
 */
public class ThreadPoolProxyFactory {
    private static ExecutorService sNormalPool;

    public static synchronized ExecutorService getNormalThreadPoolProxy() {
        if (sNormalPool == null) {
            sNormalPool = new ThreadPoolExecutor(3, 5, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        return sNormalPool;
    }
}
