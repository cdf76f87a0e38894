/*
 * Holds a chosen media Uri, an int type code and a separate videoPath string.
 */
package com.ralderex.mosheng.entity;

import android.net.Uri;

public class PublishingDynamicBean {
    public Uri uri;
    public int type;// 0 图片   1 视频
    public String videoPath;
}
