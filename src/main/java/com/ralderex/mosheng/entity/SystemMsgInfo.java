/*
 * Serializable system-message record of id, title, content and date strings.
 */
package com.ralderex.mosheng.entity;

import java.io.Serializable;

public class SystemMsgInfo implements Serializable {
    public String id;
    public String title;
    public String content;
    public String adate;

}
