/*
 * A plain public-field holder of a recharge item; price is kept as a String, not a number.
 */
package com.elvovel.chatroom.entity;

/**
 * A recharge item.
 */
public class RechargeEntity {
    public String id;
    public String title;
    public String price;
}
