/* Stand-in for the UMeng social SDK's share configuration (kept, read by nothing here). */
package com.umeng.socialize;

public class UMShareConfig {
    boolean mNeedAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        mNeedAuthOnGetUserInfo = need;
        return this;
    }
}
