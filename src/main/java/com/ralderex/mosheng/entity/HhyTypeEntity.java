/*
 * Pairs a type string with a title string.
 */
package com.ralderex.mosheng.entity;

/**
 * 话话题类型
 */
public class HhyTypeEntity {

    public String type;
    public String title;
}
