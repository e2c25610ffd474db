package com.elvovel.chatroom.entity;

/**
 * The older web API's envelope (ret "0" is success) for a recharge order or a skin purchase.
 */
public class BaseDataEntity extends MyBaseEntity {
    public DataBean data;

    /**
     * The order placed, or the user after a purchase.
     */
    public static class DataBean {
        public PlaceOrderInfo order;
        public UserInfo userinfo;
    }
}
