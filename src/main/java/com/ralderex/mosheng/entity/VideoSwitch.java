/*
 * Reply wrapper carrying a single video_switch flag as a string.
 */
package com.ralderex.mosheng.entity;

public class VideoSwitch {

    public String video_switch;
}
