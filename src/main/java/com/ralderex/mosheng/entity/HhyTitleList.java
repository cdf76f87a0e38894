/*
 * Holds a list of HhyTypeEntity entries and a list of AdminBean entries under forbid_user_term.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 话话题类型
 */
public class HhyTitleList {

    public List<HhyTypeEntity> list;
    public List<AdminBean> forbid_user_term;

}
