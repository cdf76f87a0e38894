/* Stand-in for the WeChat SDK's base request type (parameter type of IWXAPI.sendReq). */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
