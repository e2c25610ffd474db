/*
 * Holds a daily task or achievement reply: a coin amount, a flag string, two int counters and the
 * list of entries. Every value is read through getters except an entry's iswc and isneedget, which
 * are the only fields with setters, so an entry's done and waiting-to-claim state can be changed
 * in place.
 */
package com.elvovel.chatroom.entity;

import java.util.ArrayList;

/**
 * The daily tasks or the achievements: the coins earned (hdbi), done/total counts and the list.
 */
public class EreyDay {
    /**
     * Kept as text rather than a number, so a caller must parse it before doing any arithmetic
     * with it.
     */
    private String hdbi;
    private String istc;
    /**
     * An int here, while the entry-level ywc is a String, so the two are not interchangeable
     * without parsing.
     */
    private int ywc;
    private int zwcd;
    /**
     * Has no initializer, so it stays null until something assigns it; check before iterating.
     */
    private ArrayList<ListBean> list;

    public String getHdbi() {
        return hdbi;
    }

    public String getIstc() {
        return istc;
    }

    public int getYwc() {
        return ywc;
    }

    public int getZwcd() {
        return zwcd;
    }

    public ArrayList<ListBean> getList() {
        return list;
    }

    /**
     * A task or achievement; iswc "yes" when done, isneedget "yes" while its reward waits to be claimed.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String info;
        private String reward;
        private String img;
        private String imgjinbi;
        private String iswc;
        private String isneedget;
        private String ywc;
        private String num;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getInfo() {
            return info;
        }

        public String getReward() {
            return reward;
        }

        public String getImg() {
            return img;
        }

        public String getImgjinbi() {
            return imgjinbi;
        }

        public String getIswc() {
            return iswc;
        }

        /**
         * Together with setIsneedget, these are the only mutators of an entry; the values they
         * hold are compared as strings.
         */
        public void setIswc(String iswc) {
            this.iswc = iswc;
        }

        public String getIsneedget() {
            return isneedget;
        }

        public void setIsneedget(String isneedget) {
            this.isneedget = isneedget;
        }

        public String getYwc() {
            return ywc;
        }

        public String getNum() {
            return num;
        }
    }
}
