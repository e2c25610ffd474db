/*
 * Shared chat room constants, declared as interface fields and so implicitly public static final,
 * read by qualified name such as RoomConstants.ROLE_L. The int groups hold seat counts, types,
 * states, roles, levels, modes, counts, indices and flags, and the String groups hold Bundle and
 * JSON keys, file names and message type tags.
 */
package com.elvovel.chatroom.chatroom.manger.constant;

public interface RoomConstants {

    int MAX_SEATS_A = 520;
    int MAX_SEATS_B = 1314;
    int INVALID_CODE = -1;

    int TYPE_D = 1;
    int TYPE_E = 2;

    int STATE_F = 0;
    int STATE_G = 1;
    int STATE_H = 2;
    int STATE_I = 3;

    /**
     * Roles run from 1 to 5. RoomMicHelper.toggleMic compares activity.userRole with ROLE_L to let
     * that role toggle the mic without holding a seat.
     */
    int ROLE_J = 1;
    int ROLE_K = 2;
    int ROLE_L = 3;
    int ROLE_M = 4;
    int ROLE_N = 5;

    /**
     * LEVEL_O equals LEVEL_R (1) and LEVEL_P equals LEVEL_Q (2), so a comparison against one
     * constant of a pair also matches the other.
     */
    int LEVEL_O = 1;
    int LEVEL_P = 2;
    int LEVEL_Q = 2;
    int LEVEL_R = 1;

    int MODE_S = 1;
    int COUNT_T = 4;

    int INDEX_U = 0;
    int COUNT_V = 2;
    int COUNT_W = 5;
    int INDEX_X = 0;

    int INDEX_Y = 1;

    String TAROT3 = "tarot3";
    /**
     * DialogManager.showMagicDialog stores the recipient nickname under this Bundle key.
     */
    String ROOM_ID_KEY = "ROOM_ID";
    String TAROT5 = "tarot5";
    String SLOT1 = "slot1";
    String SLOT3 = "slot3";
    String MORRA = "morra";
    String DICE = "dice";
    int COUNT_AH = 4;
    String PRIZE_BROADCAST_NOTIFICATION = "prizeBroadNotification";
    String GIFT_BROADCAST_NOTIFICATION = "giftBroadNotification";
    int FLAG_X = 1;
    int FLAG_Y = 0x42;
    int FLAG_Z = 0xBC;

    String UNID_KEY = "unid";
    String USER_LEVEL_KEY = "userLevel";
    int CODE_107 = 107;

    /**
     * Holds the same string as UNID_KEY, so both constants name one key.
     */
    String UNID_ALT_KEY = "unid";
    String IMG_PHOTO = "imgphoto";

    String ID_KEY = "id";
    String APP_NAME = "elvovel";

    String VOLUME_JSON = "volume.json";

    /**
     * 消息类型常量 Message type constants
     */
    String MAGIC_EMOJI_NOTIFICATION = "magicEmojiNotification";
    String ROOM_NORMAL_MSG = "room_normal_msg";

    String TAROT_GIVE_UP = "tarotGiveUp";
    String ROOM_ENTER_MSG = "room_enter_msg";
    String ROOM_WELCOME_MSG = "room_welcome_msg";

    String ROOM_CLOSE_MIC_MSG = "room_closeMic_msg";
    String ROOM_INVITE_MIC_MSG = "room_inviteMic_msg";

    String EXPEL_OUT_NOTIFICATION = "expelOutNotification";
    String BONUS_SWITCH_NOTIFICATION = "bonusSwitchNotification";
    String TAROT_CHECK = "tarotCheck";

    String TAG_12 = "12";
    String TAG_14 = "14";
    String TAG_16 = "16";
    String TAG_15 = "15";
}
