/*
 * Gson model for magic emoji data: the sender, an emoji id and an int result.
 */
package com.ralderex.mosheng.chat;

public class MagicBean {

    public FromUser fromUser;
    public int magicEmId;
    public int result;

    public static class FromUser {
        public String unid;
        public String nickname;
        public String imgphoto;
        public String usertype;
    }
}
