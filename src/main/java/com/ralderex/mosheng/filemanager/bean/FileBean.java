package com.ralderex.mosheng.filemanager.bean;

/**
 * 本地音频文件
 * One file picked from the device's storage (SdActivity). The list of them is kept by
 * MyApplication (getLocalFiles/setLocalFiles) and stored as JSON by SharedPreferencesUtil.
 */
public class FileBean {
    private String name;
    private String path;
    /** 文件大小（字节） */
    private long size;
    /** 本地管理页中是否勾选 */
    private boolean check;

    /** 上传中（导入列表） */
    public boolean isload;
    /** 已上传（导入列表） */
    public boolean isupload;
    /** 上传失败且已计入完成数（导入列表） */
    public boolean isfail;
    /** 当前选中播放的行（本地列表） */
    public boolean selector;

    public FileBean(String name, String path, long size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * The file name without its extension: "a.mp3" gives "a"; a name without a dot (or starting
     * with its only dot) is returned whole.
     */
    public String getFileNameNoEx() {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
