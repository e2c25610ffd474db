package com.elvovel.chatroom.entity;

import com.elvovel.chatroom.entity.chatroom.RoomUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Payload of the room's custom notifications (mute, prize, wait list, rank, presence, mic clock,
 * tarot). Each notification fills only the keys it carries.
 */
public class MessageBean {
    public String type;
    public String roomId;
    public String userId;
    public String message;
    public String content;
    public String toUserId;
    public String toUserNickName;
    public int toUserLevel;
    public int toUserSex;
    public String toUserHeadImg;
    public int bonusType;
    public String strutNumber;
    public int micWaitConunt;
    public List<RoomUserBean> rankList;
    public boolean isInRoom;
    public int state;
    public String gametype;
    public DataBean data;

    /**
     * The tarot notification's body: the action ("next" starts a new round), who drew and the
     * cards drawn.
     */
    public static class DataBean {
        public String action;
        public RoomUserBean fromUsers;
        public ArrayList<ToleBean> tarotList;
    }
}
