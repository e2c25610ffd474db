package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * One page of the users a user follows (focus) or of the user's fans (uid).
 */
public class AttenListInfo {
    private int totalPages;
    private List<ResultBean> result;

    public int getTotalPages() {
        return totalPages;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * A followed user or a fan; relation 1 or 2 means followed, 2 mutual.
     */
    public static class ResultBean {
        private String uid;
        private String focus;
        private String headImage;
        private String nickname;
        private String introduction;
        private int sex;
        private int relation;

        public String getUid() {
            return uid;
        }

        public String getFocus() {
            return focus;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getSex() {
            return sex;
        }

        public int getRelation() {
            return relation;
        }

        public void setRelation(int relation) {
            this.relation = relation;
        }
    }
}
