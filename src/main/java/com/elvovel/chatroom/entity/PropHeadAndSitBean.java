package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * The head wear or seat props on sale.
 */
public class PropHeadAndSitBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A prop: price in coins for so many days.
     */
    public static class ListBean {
        private String id;
        private String name;
        private int price;
        private int days;
        private String icon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public int getDays() {
            return days;
        }

        public String getIcon() {
            return icon;
        }
    }
}
