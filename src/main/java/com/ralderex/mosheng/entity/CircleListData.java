/*
 * One page of posts plus recommended labels, paged by the inherited hasNextPage field.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class CircleListData extends BaseLoadMoreBean {

    public List<DynamicEntity> list;
    public List<RecommendsLabelBean> recommend_labels;
}
