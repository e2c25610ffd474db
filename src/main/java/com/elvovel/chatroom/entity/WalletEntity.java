package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * The wallet page: the recharge items, the user's wallet info and the profit page.
 */
public class WalletEntity {
    public UserinfoBean userinfo;
    public String myprofit_url;
    public List<ListBean> list;

    /**
     * The wallet's user part; xieyi is the recharge agreement page.
     */
    public static class UserinfoBean {
        public String xieyi;
    }

    /**
     * One recharge (or exchange) item: its id, the coins (paopao) for the amount in yuan.
     * is_select is local, the item chosen.
     */
    public static class ListBean {
        public String id;
        public String title;
        public String paopao;
        public String amount;
        public boolean is_select;
    }
}
