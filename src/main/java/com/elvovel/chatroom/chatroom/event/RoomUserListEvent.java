package com.elvovel.chatroom.chatroom.event;

import com.elvovel.chatroom.entity.chatroom.RoomUserBean;

import java.util.ArrayList;

/**
 * A loaded room user list (mic queue, admins, blacklist, ...); may be null.
 */
public class RoomUserListEvent {
    private ArrayList<RoomUserBean> users;

    public RoomUserListEvent(ArrayList<RoomUserBean> users) {
        this.users = users;
    }

    public ArrayList<RoomUserBean> getUsers() {
        return users;
    }
}
