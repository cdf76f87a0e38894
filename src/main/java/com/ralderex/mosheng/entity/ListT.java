/*
 * Generic holder pairing a typed list with a title, a CommentEntity and several string and int
 * fields.
 */
package com.ralderex.mosheng.entity;

import java.util.ArrayList;

/**
 * 通用的动态实体
 */

public class ListT<T> {
    public String title;
    public String istc;
    public int ywc, zwcd, hdbi;
    public CommentEntity plzhu;

    public ArrayList<T> list;


}
