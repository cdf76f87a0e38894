/* Stand-in for the NetEase IM SDK (not served by any registry): part of a small in-process IM, see com.netease.nimlib.NimCore. */
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
