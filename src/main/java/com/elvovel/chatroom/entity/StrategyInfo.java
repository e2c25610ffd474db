/*
 * Read-only list of guide articles, each a title and url exposed through getters; the file has no
 * setters.
 */
package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * The guide articles.
 */
public class StrategyInfo {
    /**
     * Null if it was never assigned, because getList returns it as is rather than an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * An article.
     */
    public static class ListBean {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
