/* Stand-in for the UMeng social SDK's shared web page (url, title, thumbnail, description). */
package com.umeng.socialize.media;

public class UMWeb {
    String mUrl;
    String mTitle;
    UMImage mThumb;
    String mDescription;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    public void setDescription(String description) {
        mDescription = description;
    }
}
