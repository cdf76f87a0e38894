/*
 * Holds a list of CircleListBean posts; this wrapper itself is not Parcelable.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class CircleListEntity {

    public List<CircleListBean> list;
}
