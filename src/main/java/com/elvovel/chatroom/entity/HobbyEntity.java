package com.elvovel.chatroom.entity;

/**
 * The interests a user can pick on the profile.
 */
public class HobbyEntity {

    /**
     * One interest tag and whether it is picked.
     */
    public static class Hobby {
        private String title;
        private boolean select;

        public Hobby(String title, boolean select) {
            this.title = title;
            this.select = select;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
