/*
 * Serializable record of id, title and price, all Strings.
 */
package com.ralderex.mosheng.entity;

import java.io.Serializable;

public class RechargeEntity implements Serializable {
    public String id;
    public String title;
    public String price;
}
