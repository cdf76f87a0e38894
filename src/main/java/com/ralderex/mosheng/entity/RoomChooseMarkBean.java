/*
 * A list item for choosing room labels that is either a heading or a content entry. It feeds a
 * multi-type adapter through getItemType.
 */
package com.ralderex.mosheng.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class RoomChooseMarkBean implements Serializable, MultiItemEntity {


    public static final String TYPE_STR_HEAD = "title";
    public static final String TYPE_STR_CONTENT = "content";

    public static final int ITEM_TYPE_HEAD = 0;
    public static final int ITEM_TYPE_CONTENT = 1;

    public String type;             //标题 或者 内容
    public boolean isClicked = false;   //选中状态
    public String titleName;    // 标题内容
    public int id;             // 标题id
    public String contentStr;   //具体内容字符串

    @Override
    public int getItemType() {
        // Any type other than exactly "title", including null, maps to content. equals is called
        // on the constant, so a null type cannot throw here.
        if (TYPE_STR_HEAD.equals(type))
            return ITEM_TYPE_HEAD;
        return ITEM_TYPE_CONTENT;
    }
}
