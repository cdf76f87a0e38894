/*
 * Plain holder pairing a path with a nameState string; both fields start null and change only
 * through the setters.
 */
package com.ralderex.mosheng.filemanager.bean;

public class TitlePath {

    private String nameState;
    private String path;

    public String getNameState() {
        return nameState;
    }

    public void setNameState(String nameState) {
        this.nameState = nameState;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
