/* Stand-in for the UMeng social SDK's share request. share() hands the request to UMShareAPI.doShare, which
   reports "not installed" here (no WeChat/QQ/Weibo app can be reached). */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMShareListener mListener;
    private final Activity mActivity;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener != null) {
            UMShareAPI.get(mActivity).doShare(mActivity, this, mListener);
        }
    }
}
