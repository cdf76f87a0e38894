/* Stand-in for the NetEase IM SDK (not served by any registry): part of a small in-process IM, see com.netease.nimlib.NimCore. */
package com.netease.nimlib.sdk;

/** Result of a service call; the callback is run on the main thread. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
