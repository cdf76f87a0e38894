/*
 * Page of home grid entries: a List of HomeGridEntity stored alongside whatever BaseLoadMoreBean
 * contributes.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class ListHomeGridEntity extends BaseLoadMoreBean {
    private List<HomeGridEntity> list;

    public List<HomeGridEntity> getList() {
        return list;
    }

    public void setList(List<HomeGridEntity> list) {
        this.list = list;
    }
}
