package com.ralderex.mosheng.widget.nineGridView;

import android.content.Context;

import java.util.List;

/**
 * 九宫格的数据: imageInfo 为显示的图, imageInfoDetaileList 为点开大图时浏览的全部图 (没设置时同显示的图)
 */
public abstract class NineGridViewAdapter {

    protected Context context;
    private List<ImageInfo> imageInfo;
    private List<ImageInfo> imageInfoDetaileList;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void setImageInfoDetaileList(List<ImageInfo> imageInfoDetaileList) {
        this.imageInfoDetaileList = imageInfoDetaileList;
    }

    public List<ImageInfo> getImageInfoDetaileList() {
        return imageInfoDetaileList != null ? imageInfoDetaileList : imageInfo;
    }

    /**
     * 点击第 index 张图
     */
    protected abstract void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo);
}
