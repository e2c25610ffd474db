/*
 * Holds one page of purchase records, each ListBean being a bought prop with its name, price,
 * duration in days, purchase date string and icon. All fields are private and only read through
 * getters; the file has no setters.
 */
package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * One page of the user's prop purchases.
 */
public class PropRecordBean {
    private List<ListBean> list;
    /**
     * An int rather than a boolean, and the class gives its values no meaning beyond the name.
     */
    private int hasNextPage;

    public List<ListBean> getList() {
        return list;
    }

    public int getHasNextPage() {
        return hasNextPage;
    }

    /**
     * A purchase.
     */
    public static class ListBean {
        private String name;
        private int price;
        private int days;
        private String buyDate;
        private String icon;

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public int getDays() {
            return days;
        }

        public String getBuyDate() {
            return buyDate;
        }

        public String getIcon() {
            return icon;
        }
    }
}
