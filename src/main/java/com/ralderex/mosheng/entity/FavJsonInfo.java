/*
 * Pairs a folder_name string with an array of music id strings.
 */
package com.ralderex.mosheng.entity;

public class FavJsonInfo {
    public String folder_name;
    public String[] music_id;
}
