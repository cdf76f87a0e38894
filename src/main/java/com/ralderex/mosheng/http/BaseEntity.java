package com.ralderex.mosheng.http;

import com.ralderex.mosheng.entity.MyBaseEntity;

/**
 * Retrofit envelope of every backend reply: {"ret": "...", "msg": "...", "data": ...}.
 * ret "0" (or "OK") means success; data is parsed as the T the ApiNormal method declares.
 */
public class BaseEntity<T> extends MyBaseEntity {

    public T data;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
