/* Stand-in for the NetEase IM SDK (not served by any registry): part of a small in-process IM, see com.netease.nimlib.NimCore. */
package com.netease.nimlib.sdk;

import com.netease.nimlib.NimCore;

public class NIMClient {
    /** Returns the in-process implementation of the asked service interface. */
    public static <T> T getService(Class<T> clazz) {
        return NimCore.service(clazz);
    }
}
