package com.elvovel.chatroom.entity;

import com.elvovel.chatroom.entity.chatroom.RoomUserBean;

import java.util.ArrayList;

/**
 * One page of a room's online users and the total shown with it.
 */
public class PageDataClass {
    public ArrayList<RoomUserBean> result;
    public String total;
}
