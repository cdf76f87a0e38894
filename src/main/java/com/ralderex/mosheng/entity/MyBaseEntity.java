package com.ralderex.mosheng.entity;

/**
 * Common response header that other entities extend. ret is kept as a String, so compare it as
 * text.
 */
public class MyBaseEntity {
    /**
     * ret : 2
     * msg : 不传递参数
     */

    public String ret;
    public String msg;
}
