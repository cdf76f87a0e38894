/*
 * Wraps a list of MusicTypeEntity; unlike the sibling list wrappers it extends no base class.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class ListMusicTypeEntity {
    private List<MusicTypeEntity> list;

    public List<MusicTypeEntity> getList() {
        return list;
    }

    public void setList(List<MusicTypeEntity> list) {
        this.list = list;
    }
}
