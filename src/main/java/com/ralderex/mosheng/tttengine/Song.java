package com.ralderex.mosheng.tttengine;

/**
 * 本地歌曲（音频文件）
 * Only the file path is read: AddSongActivity groups songs by the folder that holds them.
 */
public class Song {
    // 歌曲文件的完整路径，例如 "/sdcard/Music/Pop/a.mp3"
    public String path;
}
