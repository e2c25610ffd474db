package com.elvovel.chatroom.entity.chatroom;

import java.io.Serializable;

/**
 * One room activity/advert entry (ChatRoomData.actList, advertList).
 */
public class ActionBean implements Serializable {
    public int type;
    public String refval;
    public String cover;
}
