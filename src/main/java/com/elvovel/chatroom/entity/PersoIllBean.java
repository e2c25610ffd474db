/*
 * Reply model whose payload, per the BaseModel type argument, is a list of DataBean frames. Within
 * a frame every field is read through its getter, and isUse is the only field with a setter, so it
 * is the one value callers can change on a frame already built.
 */
package com.elvovel.chatroom.entity;

import com.elvovel.chatroom.http.BaseModel;

import java.util.List;

/**
 * The avatar frames ("personal illumination") the user owns.
 */
public class PersoIllBean extends BaseModel<List<PersoIllBean.DataBean>> {
    /**
     * A frame; isUse 1 marks the one worn (shown as its gif).
     */
    public static class DataBean {
        private String id;
        private String title;
        private String expirationTime;
        /**
         * Holds whatever int it was given, because setIsUse writes it unchecked; nothing limits it
         * to 0 or 1.
         */
        private int isUse;
        private String gifUrl;
        private String path;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getExpirationTime() {
            return expirationTime;
        }

        public int getIsUse() {
            return isUse;
        }

        public void setIsUse(int isUse) {
            this.isUse = isUse;
        }

        public String getGifUrl() {
            return gifUrl;
        }

        public String getPath() {
            return path;
        }
    }
}
