package com.ralderex.mosheng.widget;

import android.content.Context;

/**
 * 评论列表为空时的提示. showSofa 为 true 时提示抢沙发.
 */
public class BaseEmptyCommentView extends BaseEmptyView {

    public BaseEmptyCommentView(Context context, boolean showSofa) {
        super(context, showSofa ? "暂无评论，快来抢沙发吧~" : "暂无评论");
    }
}
