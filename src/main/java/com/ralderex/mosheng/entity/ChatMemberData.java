/*
 * One page of chat member entries, with paging through the inherited hasNextPage. Each MemberBean
 * keeps flags such as isOnMic, isAdmin and isOwner as strings, not booleans.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class ChatMemberData extends BaseLoadMoreBean {
    public List<MemberBean> list;

    public static class MemberBean {
        public String unid;
        public String nickname;
        public String imgphoto;
        public String sextype;
        public String is_inspector;
        public String level;
        public String isOnMic;
        public String isAdmin;
        public String isOwner;
    }
}
