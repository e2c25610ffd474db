package com.elvovel.chatroom.entity;

/**
 * Reply of createOrEditRoom: the room's number and its stored cover.
 */
public class CreateRoomBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int roomNo;
        private String cover;

        public int getRoomNo() {
            return roomNo;
        }

        public String getCover() {
            return cover;
        }
    }
}
