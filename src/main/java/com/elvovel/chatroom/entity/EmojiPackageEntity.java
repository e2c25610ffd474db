package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * The emoji packages on sale and the user's own.
 */
public class EmojiPackageEntity {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A package; isneedsf "yes" means it costs sfbi coins; ismr "yes" marks the one in use.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String img;
        private String isneedsf;
        private String sfbi;
        private String sfimg;
        public String ismr;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getIsneedsf() {
            return isneedsf;
        }

        public String getSfbi() {
            return sfbi;
        }

        public String getSfimg() {
            return sfimg;
        }
    }
}
