/*
 * Models tags as a two-level tree: each DataBean is a group with an id and name, and its subList
 * holds that group's SubListBean tags, each with its own id and name. Every field is read through
 * a getter.
 */
package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * The room tags, grouped.
 */
public class RoomMarksBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private List<SubListBean> subList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Returned as stored, with no empty list substituted, so it is null if it was never
         * assigned.
         */
        public List<SubListBean> getSubList() {
            return subList;
        }
    }

    public static class SubListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
