/*
 * Serializable short article entry: id, pic, title, counts as strings, isvideo flag, date and
 * video_photo.
 */
package com.ralderex.mosheng.entity;

import java.io.Serializable;

public class ZxbSimpleInfo implements Serializable {

    public String id;
    public String pic;
    public String title;
    public String a_click;
    public String dzcount;
    public String isvideo;
    public String adate;
    public String video_photo;
}
