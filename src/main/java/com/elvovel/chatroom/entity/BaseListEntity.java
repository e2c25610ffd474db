package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * The older web API's envelope (ret "0" is success) around a list.
 */
public class BaseListEntity<T> extends MyBaseEntity {
    public DataBean<T> data;

    public static class DataBean<T> {
        public String title;
        public List<T> list;
    }
}
