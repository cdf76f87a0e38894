/*
 * Wallet page data: balances and links in userinfo, a list of priced items, pppp pairs of pn and
 * pt, and exchange settings. Here exchange is an int while isshowtx is a string flag, so each must
 * be compared in its own form.
 */
package com.ralderex.mosheng.entity;

import java.util.List;

public class WalletEntity {

    public String myprofit_url;

    public List<ListBean> list;

    public int exchange;
    public String exchange_text;

    public String isshowtx;

    public UserinfoBean userinfo;

    public static class UserinfoBean {
        public String diamonds;
        public String money;
        public String xieyi;
        public String myprofit;
    }

    public List<PpppBean> pppp;

    public static class ListBean {
        public String ngid;
        public String title;

        public String id;
        public String price;
        public String img;
        public String isng;
    }

    public static class PpppBean {
        public String pn;
        public String pt;
    }
}
