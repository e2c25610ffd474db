package com.elvovel.chatroom.entity;

/**
 * Reply of placing an order.
 */
public class OrderEntity {
    public PlaceOrderInfo order;
}
