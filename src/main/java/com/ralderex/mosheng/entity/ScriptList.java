package com.ralderex.mosheng.entity;

import java.util.List;

/**
 * 选择剧本
 */
public class ScriptList {


    /**
     * Null if the payload omits list, so check it before iterating.
     */
    public List<ScriptBean> list;
}
