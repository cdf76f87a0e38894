/*
 * Fixed set of file categories: a directory, six content kinds, and other.
 */
package com.ralderex.mosheng.filemanager.bean;

/**
 * 文件类型
 */
public enum FileType {
    directory, txt, zip, video, music, image, apk, other
}
