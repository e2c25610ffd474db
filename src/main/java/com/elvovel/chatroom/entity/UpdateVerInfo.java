/*
 * Reply model of the version check: BaseModel is typed to DataBean, which carries isForced, the
 * update text and path. All three fields are read only through getters.
 */
package com.elvovel.chatroom.entity;

import com.elvovel.chatroom.http.BaseModel;

/**
 * The app's newest version; isForced 1 forces the update.
 */
public class UpdateVerInfo extends BaseModel<UpdateVerInfo.DataBean> {
    public static class DataBean {
        private int isForced;
        private String content;
        /**
         * A String that the class neither resolves nor validates.
         */
        private String path;

        public int getIsForced() {
            return isForced;
        }

        public String getContent() {
            return content;
        }

        public String getPath() {
            return path;
        }
    }
}
