/* Stand-in for the NetEase IM SDK (not served by any registry): part of a small in-process IM, see com.netease.nimlib.NimCore. */
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
