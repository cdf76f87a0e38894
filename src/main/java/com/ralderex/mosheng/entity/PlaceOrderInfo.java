/*
 * Order record that extends MyBaseEntity, so it also carries that class's ret and msg strings.
 * Most fields are private Strings reached through getters and setters named after them, including
 * numeric-looking ones such as price and paytype. alidata is public with no accessor, and WeChat
 * payment data sits in a WechatData object.
 */
package com.ralderex.mosheng.entity;

public class PlaceOrderInfo extends MyBaseEntity {
    /**
     * id : null
     * unid : 21
     * orderid : P2019030714464137
     * meterno : P2019030714464137
     * price : 0.01
     * paytype : 11
     * time : 1
     * isprice : 1
     * order_state : 0
     * adate : 2019-03-07 14:46:41
     * rdate :
     * r2_trxid : 2019030722001465441001259279
     * fuwu : 1
     * tn :
     * ret : 1
     * msg : 成功
     */

    private String id;
    private String unid;
    private String orderid;
    private String meterno;
    /**
     * price is a String, so a value such as 0.01 must be parsed before any arithmetic.
     */
    private String price;
    private String paytype;
    private String isprice;
    // 0是取消，1是支付成功 2未支付
    private String order_state;
    /**
     * The only public field of this class; it is read and written directly.
     */
    public String alidata;
    private String r2_trxid;
    private String adate;
    private String rdate;
    private String fuwu;
    private String tn;

    /**
     * Null until set, so code handling a WeChat payment must check getWxdata before use.
     */
    private WechatData wxdata;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnid() {
        return unid;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    public String getMeterno() {
        return meterno;
    }

    public void setMeterno(String meterno) {
        this.meterno = meterno;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getFuwu() {
        return fuwu;
    }

    public void setFuwu(String fuwu) {
        this.fuwu = fuwu;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsprice() {
        return isprice;
    }

    public void setIsprice(String isprice) {
        this.isprice = isprice;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    /**
     * Returns the raw code string; compare it with "0", "1" or "2" as text, not as a number.
     */
    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getR2_trxid() {
        return r2_trxid;
    }

    public void setR2_trxid(String r2_trxid) {
        this.r2_trxid = r2_trxid;
    }

    public String getAdate() {
        return adate;
    }

    public void setAdate(String adate) {
        this.adate = adate;
    }

    public String getRdate() {
        return rdate;
    }

    public void setRdate(String rdate) {
        this.rdate = rdate;
    }

    public String getTn() {
        return tn;
    }

    public void setTn(String tn) {
        this.tn = tn;
    }

    public WechatData getWxdata() {
        return wxdata;
    }

    public void setWxdata(WechatData wxdata) {
        this.wxdata = wxdata;
    }
}
