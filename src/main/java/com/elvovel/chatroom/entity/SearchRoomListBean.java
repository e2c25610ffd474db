/*
 * Reply model of a paged room search: BaseModel is typed to DataBean, which carries totalPages and
 * the result list for the current page. Each ResultBean describes one room with a String id,
 * unlike SearchInfoBean's room bean, whose id is a long. Nothing in the file has a setter.
 */
package com.elvovel.chatroom.entity;

import com.elvovel.chatroom.http.BaseModel;

import java.util.List;

/**
 * One page of rooms found by a search.
 */
public class SearchRoomListBean extends BaseModel<SearchRoomListBean.DataBean> {
    public static class DataBean {
        /**
         * A count of pages, not of rooms; the class does not stop anyone from asking for pages
         * past it.
         */
        private int totalPages;
        private List<ResultBean> result;

        public int getTotalPages() {
            return totalPages;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * A room found; isLock 1 when it has a password.
         */
        public static class ResultBean {
            /**
             * A String here, so passing it where SearchInfoBean's long room id is expected needs a
             * conversion.
             */
            private String id;
            private String roomNo;
            private String strutNumber;
            private String roomName;
            private String ownerNickname;
            private String cover;
            /**
             * Kept as a String and not parsed here.
             */
            private String heatTop;
            private int isLock;

            public String getId() {
                return id;
            }

            public String getRoomNo() {
                return roomNo;
            }

            public String getStrutNumber() {
                return strutNumber;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getOwnerNickname() {
                return ownerNickname;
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
        }
    }
}
