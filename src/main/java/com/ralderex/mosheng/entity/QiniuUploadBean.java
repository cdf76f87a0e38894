/*
 * Holds the hash and key strings of an upload result, nothing more.
 */
package com.ralderex.mosheng.entity;

public class QiniuUploadBean {
    /**
     * hash : FrbLxG0LwlXYAl0Jz5Z7U8XT6mQ-
     * key   : f6a07b53bc1f473523429da76a36f4fa.png
     */
    public String hash;
    public String key;
}
