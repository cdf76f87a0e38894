/*
 * Callback for a job that produces a File: it reports the start, the resulting file, or a
 * Throwable on failure.
 */
package com.ralderex.mosheng.interf;

import java.io.File;

public interface LubanInterface {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable throwable);

}
