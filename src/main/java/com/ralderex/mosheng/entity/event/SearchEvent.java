/*
 * Event pairing keywords with an int type code. The only constructor sets both fields, so neither
 * has a default.
 */
package com.ralderex.mosheng.entity.event;

/**
 * eventbus 搜索预览界面的搜索事件
 */
public class SearchEvent {
    public String keywords;
    /**
     * 0 搜索全部
     * 1 搜索用户
     * 2 搜索单曲
     * 3 搜索动态
     */
    public int type;

    public SearchEvent(String keywords, int type) {
        this.keywords = keywords;
        this.type = type;
    }
}
