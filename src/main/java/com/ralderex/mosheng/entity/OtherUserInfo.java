/*
 * Profile of another user, held in a nested class named usb. Nearly every field is a String,
 * including fans, attention, money and the vip fields. It also has an optional head-wear object.
 */
package com.ralderex.mosheng.entity;

import java.io.Serializable;

public class OtherUserInfo {
    public usb userinfo;

    /**
     * Lower-case name used as is; as a static nested class it can be created without an
     * OtherUserInfo instance.
     */
    public static class usb {
        public String unid;
        public String nickname;
        public String imgphoto;
        public String sextype;
        public String introduces;
        public String fans;
        public String huozan;
        public String attention;
        public String addv;
        public String medal;
        public String phone;
        public String r_isfri;
        public String is_inspector;
        public String cities;
        public String provinces;
        public String certification;
        public String isblack;
        public String money;
        public String mrscj;
        public String isFri;
        public String isInOwnRoom;
        public String hasChatRoom;
        public String roomNo;
        public String uid;

        public String yunxin_token;
        public String userLevel;
        public String sharurl;

        /**
         * "vip_type":"0/1/2", //0为不是VIP  1为月度VIP  2为终身VIP
         * "vip_endtime" : 2019-06-14 11:06:00 //过期时间
         */
        public String vip_type;
        public String vip_endtime;

        public UserHeadWear userHeadWear;


        /**
         * Implements Serializable on its own, while usb and OtherUserInfo do not.
         */
        public static class UserHeadWear implements Serializable {
            public String icon;
            public String unid;
        }
    }
}
