package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * One gift category (tab) of the gift panel, or one page of it.
 */
public class GiftData {
    public String name;
    public List<ListBean> list;

    /**
     * One gift: its price in coins, free count, special mark and, for bag gifts and prizes, the
     * count held, days left, name and prize count. checked is local, the gift selected.
     */
    public static class ListBean {
        public long id;
        public String title;
        public String name;
        public String iconUrl;
        public int price;
        public int free_num;
        public int is_special;
        public int expireDay;
        public int giftNum;
        public int bonusNumber;
        public boolean checked;
    }
}
