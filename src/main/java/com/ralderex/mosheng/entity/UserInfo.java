/*
 * Profile of an account, filled field by field from a parsed reply. Many string fields start as
 * empty strings, so code that reads them before a value is assigned sees "" rather than null,
 * while the int counters start at zero. The constructor seeds only unid and api_token. The private
 * qiniu_token is read only through getQiNiuToken, which passes it through EncryptUtil.decrypt.
 */
package com.ralderex.mosheng.entity;

import com.ralderex.mosheng.util.EncryptUtil;

import java.io.Serializable;

public class UserInfo {

    public String diamonds;
    public int invite_code;
    public String shouji;
    public int mrscj;
    public String lasttime;
    public UserDriveSeat userDriveSeat;
    public String certification;
    public String sharurl;
    public String userLevel;
    public int dyhd;
    public String is_inspector;
    public String medal;
    public int magic_box;
    public String password;
    public String hasPwd;
    public String yunxin_token;
    public String uid = "";
    public String money = "";
    public String phone = "";
    public UserHeadWear userHeadWear;
    public String nickname = "";
    public String sextype = "";
    public String uploadurl;
    public String imgphoto = "";
    public int xtwd;
    public String addv;
    public int wdhz;
    public String vip_type = "";
    public String vip_endtime = "";
    public String unid = "";
    public String api_token = "";
    public int wdxx;
    public int wdpl;
    public String fans = "";
    public String attention = "";
    public String huozan = "";
    public String isblack = "";
    public String isFri = "";
    public String introduces = "";
    public String provinces = "";
    public String cities = "";

    /**
     * Seeds only the two identity fields. Every other field keeps its initial value until
     * assigned; for example, nickname stays "" and wdxx stays 0.
     */
    public UserInfo(String unid, String api_token) {
        this.unid = unid;
        this.api_token = api_token;
    }

    /**
     * Private and stored as received. Callers read it only in decrypted form through
     * getQiNiuToken.
     */
    private String qiniu_token;

    /**
     * Decrypts qiniu_token on every call, using the fixed key and IV strings given here. Nothing
     * is cached, so changing either string changes what every caller receives.
     */
    public String getQiNiuToken() {
        return EncryptUtil.decrypt(qiniu_token, "YOUR_AES_KEY",
                "YOUR_AES_IV");
    }

    /**
     * Seat record nested in the profile. It is marked Serializable, so it can be put in a Bundle
     * on its own.
     */
    public static class UserDriveSeat implements Serializable {
        public String icon;
        public String name;
        public String unid;
        private int type;
    }


    public static class UserHeadWear implements Serializable {
        public String icon;
        public String unid;
    }
}
