/*
 * Base class for paged results; hasNextPage starts at -1 until a value is assigned.
 */
package com.ralderex.mosheng.entity;

public class BaseLoadMoreBean {

    public int hasNextPage = -1;
}
