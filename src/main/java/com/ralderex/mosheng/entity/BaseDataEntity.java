/*
 * Response wrapper whose data payload groups several optional objects: user, zxb, comment, share,
 * order and version. Each stays null unless it is filled.
 */
package com.ralderex.mosheng.entity;

public class BaseDataEntity extends MyBaseEntity {

    public BaseHttpData data;

    public class BaseHttpData {
        public UserInfo userinfo;
        public ZxbInfo zxbinfo;
        public CommentEntity pl;
        public ShareEntity share;
        public PlaceOrderInfo order;
        public VersionInfo version;
    }
}
