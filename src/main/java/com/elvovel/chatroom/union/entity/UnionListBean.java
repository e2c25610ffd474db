package com.elvovel.chatroom.union.entity;

import java.util.List;

/**
 * One page of the union lobby or of a union search.
 */
public class UnionListBean<T> {
    private int totalPages;
    private List<T> result;

    public int getTotalPages() {
        return totalPages;
    }

    public List<T> getResult() {
        return result;
    }
}
