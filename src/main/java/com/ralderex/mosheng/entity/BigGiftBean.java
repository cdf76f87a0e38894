/*
 * Bundles one gift event: the count, the sender object, the receiver name, the gift name and a
 * special flag. A single constructor sets all five, and every field stays public and mutable
 * afterwards.
 */
package com.ralderex.mosheng.entity;

import com.ralderex.mosheng.chat.GiftBean;

public class BigGiftBean {

    public int giftNum;
    public GiftBean.FromUserBean fromUser;
    public String toUser;
    public String giftName;
    public int mIsSpecial;

    public BigGiftBean(int giftNum, GiftBean.FromUserBean fromUser, String toUser, String giftName, int isSpecial) {
        this.giftNum = giftNum;
        this.fromUser = fromUser;
        this.toUser = toUser;
        this.giftName = giftName;
        this.mIsSpecial = isSpecial;
    }
}
