/*
 * Holds one int, purchasedId, behind a getter and a setter; it is 0 until set.
 */
package com.ralderex.mosheng.entity;

public class BuyPropBean {

    int purchasedId;

    public int getPurchasedId() {
        return purchasedId;
    }

    public void setPurchasedId(int purchasedId) {
        this.purchasedId = purchasedId;
    }

}
