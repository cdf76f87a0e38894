package com.ralderex.mosheng.util;

import com.zhihu.matisse.filter.Filter;

/**
 * Picker filter for GIFs: smaller than minWidth x minHeight or larger than maxSize bytes is left
 * out.
 */
public class GifSizeFilter extends Filter {
    private final int mMinWidth;
    private final int mMinHeight;
    private final int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }
}
