package com.elvovel.chatroom.entity;

/**
 * The gifts a user received, shown in the profile's gift wall.
 */
public class PersonGiftBean {


    /**
     * A gift and how many were received (0: shown grey).
     */
    public static class ResultBean {
        private String giftName;
        private int count;
        private String icon;
        private String grayIcon;

        public String getGiftName() {
            return giftName;
        }

        public int getCount() {
            return count;
        }

        public String getIcon() {
            return icon;
        }

        public String getGrayIcon() {
            return grayIcon;
        }
    }
}
