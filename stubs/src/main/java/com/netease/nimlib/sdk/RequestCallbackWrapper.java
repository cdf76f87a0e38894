/* Stand-in for the NetEase IM SDK (not served by any registry): part of a small in-process IM, see com.netease.nimlib.NimCore. */
package com.netease.nimlib.sdk;

/** Routes the three callbacks into onResult(code, result, exception); code 200 is success. */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(200, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(1000, null, exception);
    }
}
