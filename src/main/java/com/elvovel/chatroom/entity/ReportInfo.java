package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * Reply of the report type list: code 200 and the types.
 */
public class ReportInfo {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One report type; isChecked is local, the user's choice.
     */
    public static class DataBean {
        private String id;
        private String name;
        public boolean isChecked;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
