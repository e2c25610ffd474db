/*
 * One page of system messages: totalPages gives the page count and result the messages, each with
 * its content and creation time. All fields are private and have getters only.
 */
package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * One page of system messages.
 */
public class SystemMessageEntity {
    private int totalPages;
    private List<ResultBean> result;

    public int getTotalPages() {
        return totalPages;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores time as a number, unlike SystemMsgInfo, which keeps its date as a String.
     */
    public static class ResultBean {
        private String content;
        /** Creation time in milliseconds. */
        private long createTime;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
