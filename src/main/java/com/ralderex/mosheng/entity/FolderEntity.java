/*
 * Serializable record of title, id, count, date, message, type, picture and two flags. Each of the
 * four constructors fills a different subset of fields and leaves the rest at their Java defaults.
 */
package com.ralderex.mosheng.entity;

import java.io.Serializable;

/**
 * 文件夹
 */
public class FolderEntity implements Serializable {
    public String title;
    public String id;
    public int num;
    public String date;
    public String msg;
    public String type;
    public String pic;
    public boolean isCheck;
    /**
     * Starts false, and no constructor sets it, so only direct assignment makes it true.
     */
    public boolean isMusic = false;

    /**
     * Sets num to 0 explicitly, the same value the int field would have by default.
     */
    public FolderEntity(String title, String id) {
        this.title = title;
        this.id = id;
        this.num = 0;
    }

    public FolderEntity(String title, String id, int num, String date) {
        this.title = title;
        this.id = id;
        this.num = num;
        this.date = date;
    }

    /**
     * Fills msg instead of num, so num stays 0 and type stays null.
     */
    public FolderEntity(String title, String id, String msg, String date) {
        this.title = title;
        this.id = id;
        this.msg = msg;
        this.date = date;
    }

    /**
     * The only constructor that sets type and isCheck; date and msg stay null.
     */
    public FolderEntity(String title, String id, int num, String type, boolean isCheck) {
        this.title = title;
        this.id = id;
        this.num = num;
        this.type = type;
        this.isCheck = isCheck;
    }


}
