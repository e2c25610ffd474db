package com.elvovel.chatroom.attachment;

/**
 * Title:MessageTypes  </p>
 * Description:消息类型  </p>
 *
 */

public class MessageTypes {

    /** 文本 **/
    public static final String TEXT = "text";

    /** 图片 **/
    public static final String PIC = "pic";

    /** gif动画 **/
    public static final String GIF = "gif";

    /** 语音 **/
    public static final String VOICE = "voice";

    /** 视频 **/
    public static final String VIDEO = "video";

    /** 礼物 **/
    public static final String GIFT = "gift";

    /** 红包 **/
    public static final String HONG_BAO = "hong_bao";

    /** 进入聊天室 **/
    public static final String ENTER_ROOM = "enter_room";

    /** 踢出聊天室 **/
    public static final String KICK_OUT_ROOM = "kick_out_room";

    /** 禁言 **/
    public static final String FORBID_SPEAK = "forbid_speak";

    /** 取消禁言 **/
    public static final String CAN_SPEAK = "can_speak";

    /** 主播闭麦 **/
    public static final String ANCHOR_OFFLINE_MICRO = "anchor_offline_micro";

    /** 主播开麦 **/
    public static final String ANCHOR_ONLINE_MICRO = "anchor_online_micro";

    /** 主播踢下麦 **/
    public static final String ANCHOR_KICK_MICRO = "anchor_kick_micro";

    /** 主播拉上麦 **/
    public static final String ANCHOR_PULL_MICRO = "anchor_pull_micro";

    /** 房间加锁 **/
    public static final String ROOM_LOCK = "room_lock";

    /** 房间解锁 **/
    public static final String ROOM_UN_LOCK = "room_un_lock";

    /** 麦位加锁 **/
    public static final String MICRO_LOCK = "micro_lock";

    /** 麦位解锁 **/
    public static final String MICRO_UN_LOCK = "micro_un_lock";

}
