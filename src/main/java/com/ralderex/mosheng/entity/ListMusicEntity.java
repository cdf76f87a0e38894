/*
 * Serializable page of MusicEntity items that extends BaseLoadMoreBean; the list is declared as
 * the concrete ArrayList, itself Serializable, rather than the List interface.
 */
package com.ralderex.mosheng.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ListMusicEntity extends BaseLoadMoreBean implements Serializable {
    private ArrayList<MusicEntity> list;

    public ArrayList<MusicEntity> getList() {
        return list;
    }

    public void setList(ArrayList<MusicEntity> list) {
        this.list = list;
    }
}
