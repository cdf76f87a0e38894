package com.ralderex.mosheng.widget.nineGridView;

import java.io.Serializable;

/**
 * 九宫格里的一张图: 缩略图地址和大图地址
 */
public class ImageInfo implements Serializable {

    public String thumbnailUrl;
    public String bigImageUrl;
}
