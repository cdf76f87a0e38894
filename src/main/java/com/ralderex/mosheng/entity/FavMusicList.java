/*
 * Adds a list of MusicEntity items to what BaseLoadMoreBean provides. The list is stored and
 * returned by reference, so changes made through getList show up in this object.
 */
package com.ralderex.mosheng.entity;

import java.util.ArrayList;

public class FavMusicList extends BaseLoadMoreBean {

    private ArrayList<MusicEntity> list;

    public ArrayList<MusicEntity> getList() {
        return list;
    }

    public void setList(ArrayList<MusicEntity> list) {
        this.list = list;
    }
}
