package com.ralderex.mosheng.entity;

/**
 * Generic response wrapper whose data field is a ListT of the element type T.
 */
public class BaseListEntity<T> extends MyBaseEntity {

    public ListT<T> data;
}
