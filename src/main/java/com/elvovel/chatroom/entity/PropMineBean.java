package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * The head wear or seat props the user owns.
 */
public class PropMineBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * An owned prop; is_use 1 while worn, end_time in seconds.
     */
    public static class ListBean {
        private int id;
        private String name;
        private String icon;
        private int is_use;
        private long end_time;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getIs_use() {
            return is_use;
        }

        public long getEnd_time() {
            return end_time;
        }
    }
}
