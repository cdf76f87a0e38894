/*
 * App version record whose name, number, size, download path, time and notes are strings
 * defaulting to empty. is_forced starts at "0".
 */
package com.ralderex.mosheng.entity;

public class VersionInfo {

    public String id = "";

    public String android_vname = "";

    public String android_ver = "";

    public String android_size = "";

    public String android_path = "";

    public String android_uptime = "";

    public String android_text = "";

    public String is_forced = "0"; // 是否强制更新

    public String adate = "";
}
