package com.elvovel.chatroom.entity;

/**
 * Paging part of a list reply: hasNextPage is handed to setRefreshState as it comes.
 */
public class BaseLoadMoreBean {
    public int hasNextPage;
}
