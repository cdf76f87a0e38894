package com.ralderex.mosheng.entity;

public class ScriptBean {
    public String id;
    /**
     * A string code; compare with "0", "1" or "2".
     */
    public String isnew;                // 0:正常  1:热门  2:最新上传
    public String script_img;
    public String script_title;
    public String script_info;
    public String sum;
}
