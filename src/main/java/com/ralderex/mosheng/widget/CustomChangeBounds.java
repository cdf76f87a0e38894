package com.ralderex.mosheng.widget;

import android.transition.ChangeBounds;

/**
 * 共享元素 (封面) 进入时的位移动画, 由调用方设置 ArcMotion 和插值器
 */
public class CustomChangeBounds extends ChangeBounds {

    public CustomChangeBounds() {
        super();
    }
}
