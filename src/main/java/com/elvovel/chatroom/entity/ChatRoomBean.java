/*
 * Holds one chat-room message for a multi-type list adapter: type carries one of the MSG_ codes,
 * and getItemType folds those codes into eleven view types numbered 0 to 10. The other fields are
 * plain payload slots for sender, gift, game and seat data, filled by whoever builds the message.
 */
package com.elvovel.chatroom.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

public class ChatRoomBean implements MultiItemEntity {

    public static final int MSG_TYPE_ENTER_ROOM =0 ;//进入聊天室
    public static final int MSG_NOTICE=1;//欢迎公告
    public static final int MSG_TEXT =2;//文字
    public static final int MSG_TEXT_OWNER =3;//房主文字
    public static final int MSG_NOTICE_MSG=4;//房间公告
    public static final int MSG_ADMIN_MSG =5;//管理员消息
    public static final int MSG_TYPE_LEAVE_ROOM =6;//用户离开聊天室
    public static final int MSG_KICK_OUT_MEMBER = 7;
    public static final int MSG_WELCOME = 12;
    public static final int MSG_TYPE_PRIZE = 16;
    public static final int MSG_GAME = 18;
    public static final int MSG_GIFT = 9;
    public static final int MSG_ADMIN = 10;
    public static final int MSG_EGG = 11;
    public static final int MSG_DRIVE = 13;
    public static final int MSG_MIGIC = 14;
    public static final int MSG_DIRET = 15;
    public static final int MSG_TOLE3 = 19;
     public static final int MSG_TOLE5 = 20;
    public static final int MSG_MACHINE1 = 21;
    public static final int MSG_MACHINE3 = 22;
    public static final int MSG_TYPE_TOLE_GIVE_UP = 23;

    public int resultOne;
    public int resultTwo;
    public int resultThree;


    public int type;
    public String roomId;
    public String unid;
    public String nickname;
    public String userHeadIcon;
    public String userLevel;
    public String welcomeWord;
    public String content;//内容
    public int giftNum;
    public int giftMoney;
    public String giftReceiver;
    public String headUrl;//头像地址
    public String iconUrl;//礼物图标url
    public String giftSender;
    public String giftName;
    public String gameType;//游戏类型
    public String strutNumber;

    public int roleType;
    public int sex;
    public boolean isClick;
    public ArrayList<ToleBean> toleBeans;
    public int bonusType;

    public int result;
    public String driveSeatName;
    public String driveSeatIcon;
    public boolean isPlay;
    public boolean isShow;

    /**
     * The checks do not overlap, so their order matters only for the fallback. MSG_DRIVE gives 2;
     * the six text-like codes (2, 3, 5, 10, 14, 15) give 3; MSG_NOTICE gives 4; gift 9 and prize
     * 16 give 5; game 18 gives 6; 19, 20, 21 and 22 give 7 to 10; entering the room (0) gives 0.
     * Every other code falls through to 1, for example leave room 6, kick out 7, room notice 4,
     * egg 11, welcome 12 or 23.
     */
    @Override
    public int getItemType() {
        if (MSG_DRIVE == type) return 2;
        if (MSG_TEXT == type || MSG_TEXT_OWNER == type || MSG_ADMIN == type || MSG_DIRET == type || MSG_MIGIC == type || MSG_ADMIN_MSG == type)
            return 3;
        if (MSG_NOTICE == type) return 4;
        if (MSG_GIFT == type || MSG_TYPE_PRIZE == type) return 5;
        if (MSG_GAME == type) return 6;
        if (MSG_TOLE3 == type) return 7;
        if (MSG_TOLE5 == type) return 8;
        if (MSG_MACHINE1 == type) return 9;
        if (MSG_MACHINE3 == type) return 10;
        if (MSG_TYPE_ENTER_ROOM == type) return 0;
        return 1;
    }
}
