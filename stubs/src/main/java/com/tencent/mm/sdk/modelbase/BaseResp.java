/* Stand-in for the WeChat SDK's base response type (what WeChat hands back to the entry activities). */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    /** 0 = success, as in the WeChat SDK's convention. */
    public int errCode;

    public abstract int getType();
}
