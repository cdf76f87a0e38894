/*
 * Holds a single public list of strings, null until assigned.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class FlowData {
    public List<String> list;
}
