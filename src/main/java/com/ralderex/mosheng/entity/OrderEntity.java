/*
 * Wraps a single PlaceOrderInfo under the field name order.
 */
package com.ralderex.mosheng.entity;

public class OrderEntity {
    public PlaceOrderInfo order;
}
