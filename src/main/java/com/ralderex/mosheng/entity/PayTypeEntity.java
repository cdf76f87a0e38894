/*
 * Payment option with a paytype code, a display title and an isCheck flag that starts false.
 */
package com.ralderex.mosheng.entity;

public class PayTypeEntity {
    public String paytype;
    public String title;
    public boolean isCheck = false;

    public PayTypeEntity() {
    }

    public PayTypeEntity(String paytype, String title) {
        this.paytype = paytype;
        this.title = title;
    }
}
