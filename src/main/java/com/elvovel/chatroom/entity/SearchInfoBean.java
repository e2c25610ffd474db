/*
 * Reply of a combined search: code is the status, and data holds two separate lists, ulist of
 * users and roomlist of rooms, each in its own bean shape. All fields are private and read through
 * getters, except that a user's relation also has a setter and can be changed in place.
 */
package com.elvovel.chatroom.entity;

import java.util.List;

/**
 * Reply of the search: code 200 and the users and rooms found.
 */
public class SearchInfoBean {
    private int code;
    private DataBean data;

    /**
     * Not checked by the class; comparing it with the success value is left to whoever reads it.
     */
    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Either list may be null if it was never assigned, independently of the other.
     */
    public static class DataBean {
        private List<UlistBean> ulist;
        private List<RoomlistBean> roomlist;

        public List<UlistBean> getUlist() {
            return ulist;
        }

        public List<RoomlistBean> getRoomlist() {
            return roomlist;
        }

        /**
         * A user found; relation 1 or 2 means followed.
         */
        public static class UlistBean {
            /**
             * id is a long, and nuid is a separate String kept beside it; neither is derived from
             * the other.
             */
            private long id;
            private String nuid;
            private String nickname;
            private String headimage;
            private String strutNumber;
            private int fans;
            private int isOnline;
            /**
             * The only field of the user bean that can change after construction, through
             * setRelation.
             */
            private int relation;

            public long getId() {
                return id;
            }

            public String getNuid() {
                return nuid;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimage() {
                return headimage;
            }

            public String getStrutNumber() {
                return strutNumber;
            }

            public int getFans() {
                return fans;
            }

            public int getIsOnline() {
                return isOnline;
            }

            public int getRelation() {
                return relation;
            }

            /**
             * Stores the value unchecked; by the class comment's rule, any value other than 1 or 2
             * reads as not followed.
             */
            public void setRelation(int relation) {
                this.relation = relation;
            }
        }

        /**
         * A room found.
         */
        public static class RoomlistBean {
            /**
             * id is a long here, while roomNo and strutNumber are Strings kept apart from it.
             */
            private long id;
            private String roomName;
            private String roomNo;
            private String strutNumber;
            private String cover;
            /**
             * heatTop is a String, so any ordering by heat needs parsing outside this class.
             */
            private String heatTop;
            private int isLock;
            private String ownerNickname;

            public long getId() {
                return id;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getRoomNo() {
                return roomNo;
            }

            public String getStrutNumber() {
                return strutNumber;
            }

            public String getCover() {
                return cover;
            }

            public String getHeatTop() {
                return heatTop;
            }

            public int getIsLock() {
                return isLock;
            }

            public String getOwnerNickname() {
                return ownerNickname;
            }
        }
    }
}
