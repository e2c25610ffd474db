/*
 * Paged user search reply: BaseModel is typed to DataBean, which holds totalPages and the result
 * list for the page. ResultBean repeats SearchInfoBean's UlistBean field for field, except that
 * its id is a String rather than a long. relation is the only field with a setter.
 */
package com.elvovel.chatroom.entity;

import com.elvovel.chatroom.http.BaseModel;

import java.util.List;

/**
 * One page of users found by a search.
 */
public class SearchUserListBean extends BaseModel<SearchUserListBean.DataBean> {
    public static class DataBean {
        /**
         * A count of pages, not of users.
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
         * A user found; relation 1 or 2 means followed.
         */
        public static class ResultBean {
            private String id;
            private String nuid;
            private String strutNumber;
            private String nickname;
            private String headimage;
            private int fans;
            private int isOnline;
            /**
             * By the class comment's rule, 0 or any value other than 1 or 2 reads as not followed.
             */
            private int relation;

            public String getId() {
                return id;
            }

            public String getNuid() {
                return nuid;
            }

            public String getStrutNumber() {
                return strutNumber;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimage() {
                return headimage;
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
             * Overwrites the value without checking it, and no other field changes with it.
             */
            public void setRelation(int relation) {
                this.relation = relation;
            }
        }
    }
}
