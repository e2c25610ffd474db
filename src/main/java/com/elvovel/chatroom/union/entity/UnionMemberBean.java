package com.elvovel.chatroom.union.entity;

import java.util.List;

/**
 * One page of a union's members.
 */
public class UnionMemberBean<T> {
    private int totalPages;
    private List<T> result;

    public int getTotalPages() {
        return totalPages;
    }

    public List<T> getResult() {
        return result;
    }
}
