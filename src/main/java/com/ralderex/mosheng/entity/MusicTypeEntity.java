/*
 * Plain pair of strings, title and classify, with no behaviour.
 */
package com.ralderex.mosheng.entity;

public class MusicTypeEntity {
    /**
     * title : 表背景音
     * classify : 1
     */

    public String title;
    public String classify;
}
