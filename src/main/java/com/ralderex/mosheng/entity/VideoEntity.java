/*
 * Local video record: numeric id, size and duration, plus title and file path.
 */
package com.ralderex.mosheng.entity;

public class VideoEntity {
    public int ID;
    public int size;
    public String title;
    public int duration;
    public String filePath;
}
