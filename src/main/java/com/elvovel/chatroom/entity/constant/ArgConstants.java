/*
 * String constants, most spelled the same as their own names, plus one int constant. Fields of an
 * interface are implicitly public, static and final, so any class can read them without an
 * instance or an import of an implementing class.
 */
package com.elvovel.chatroom.entity.constant;

public interface ArgConstants {

    String ID = "id";
    String INDEX = "INDEX";
    String TITLE = "TITLE";
    String CONTENT = "CONTENT";
    String FIRST_JOIN = "first_join";
    String COVER_IMG = "COVER_IMG";
    String IS_SHOW_MUSIC = "IS_SHOW_MUSIC";
    String MUSIC_ID = "MUSIC_ID";
    String MUSIC_URL = "MUSIC_URL";
    String MUSIC_NAME = "MUSIC_NAME";
    String SHARE_URL = "SHARE_URL";
    String SHARE_TITILE = "SHARE_TITILE";
    String SHARE_IMG = "SHARE_IMG";
    String USER_ID = "USER_ID";
    String UNID = "UNID";
    String USER_NICK_NAME = "USER_NICK_NAME";
    String TYPE = "TYPE";
    String NICKNAME = "NICKNAME";
    String LIST = "LIST";
    String SEARCH_ET = "SEARCH_ET";
    String USER_FORGERT_PHONE = "USER_FORGERT_PHONE";
    String ITEM_DATA = "ITEM_DATA";
    String INFO = "INFO";
    String BEAN = "BEAN";
    String SCRIPT_ID = "SCRIPT_ID";
    String SCRIPT_NAME = "SCRIPT_NAME";
    String SHARE_BEAN = "SHARE_BEAN";

    String MAGIC_BEAN = "MAGIC_BEAN";
    String ROOM_DATA = "ROOM_DATA";
    String OTHER_USER_ID = "OTHER_USER_ID";
    String WANGYI_ROOM_ID = "WANGYI_ROOM_ID";
    String USER_FANS_FOCUS = "USER_FANS_FOCUS";
    String USER_STAR_SIGN = "USER_STAR_SIGN";
    String USER_REAL_NAME = "USER_REAL_NAME";
    String USER_REAL_ID = "USER_REAL_ID";
    String MONEY = "MONEY";
    String ZFTYPE = "ZFTYPE";
    String IS_FROM_CIRCLE = "IS_FROM_CIRCLE";
    String PIC_URL = "PIC_URL";
    String IS_FROM_ONLINE = "IS_FROM_ONLINE";
    String IS_FROM_LOCAL_IMPORT = "IS_FROM_LOCAL_IMPORT";
    String IS_FROM_CHAT = "IS_FROM_CHAT";
    String IS_FIRST_SHOW_WINDOW = "IS_FIRST_SHOW_WINDOW";
    String PRI_USER_ID = "PRI_USER_ID";
    String PRI_USER_NICKNAME = "PRI_USER_NICKNAME";
    String PRI_USER_HEADER = "PRI_USER_HEADER";
    String DYINFO = "DYINFO";
    String IS_FROM_MESSAGE = "IS_FROM_MESSAGE";
    String ROOM_COMMENT_LIST = "ROOM_COMMENT_LIST";
    /**
     * These keys differ from their names in case, so a lookup must use the constant rather than
     * its name spelled out.
     */
    String TOPIC_ID = "topic_id";
    String COMMENT_TYPE = "comment_type";
    String COMMENT_VOICE = "comment_voice";
    String COMMENT_FACE = "comment_face";
    String COMMENT_TEXT = "comment_text";
    String COMMENT_TIME = "comment_time";
    String COMMENT_ID = "comment_id";
    String LABEL_BEAN = "label_bean";
    String LABEL_LIST_BEAN = "label_list_bean";
    String CURRENT_PL_INFO = "CURRENT_PL_INFO";
    String DYNAMIC_ID = "DYNAMIC_ID";
    String IS_TOP = "is_top";
    String IS_HID = "is_hid";
    String IS_GOOD = "IS_GOOD";
    String ISCOMMENT = "iscomment";
    String POST_TYPE = "post_type";
    String LABEL_ID = "LABEL_ID";
    String TOPIC_TITLE = "TOPIC_TITLE";
    String TOPIC_CONTENT = "TOPIC_CONTENT";
    String USER_TYPE = "USER_TYPE";
    String RANKING_TYPE = "ranking_type";
    String RANKING_TITLE = "ranking_title";

    String RANK_TYPE_WK = "RANK_TYPE_WK";
    String RANK_TYPE_TIME = "RANK_TYPE_TIME";
    String RANK_TYPE_NAME = "RANK_TYPE_NAME";

    String ISFAVORITE = "ISFAVORITE";
    String VALUE = "value";
    String IS_OWNER = "IS_OWNER";
    String ROOM_TYPE = "ROOM_TYPE";
    String ROOM_ID = "ROOM_ID";
    String LOG_ID = "LOG_ID";
    String IS_VOICE = "IS_VOICE";
    String MAIN_ID = "MAIN_ID";
    /**
     * The hex literal 0X0a equals 10 in decimal; it is the only non-String member.
     */
    int PERMISSION_SETTING_FOR_RESULT = 0X0a;
    String IS_CHAT_TIPS_SHOW = "IS_CHAT_TIPS_SHOW";

    /**
     * WEB_TYPE holds "type" while TYPE holds "TYPE"; string comparison is case-sensitive, so the
     * two are distinct keys.
     */
    String PAY_TYPE = "ptype";
    String WALLETTOEKN = "walletToken";
    String WEB_URL = "webUrl";
    String WEB_TYPE = "type";
    /**
     * The value does not follow the constant's name, so code must reference ERROR_CONTENT rather
     * than assume its text.
     */
    String ERROR_CONTENT = "publicstaticmain";

    String IS_FROM_CHAT_ROOM_GAME = "IS_FROM_CHAT_ROOM_GAME";
    String IS_FROM_CHAT_ROOM = "IS_FROM_CHAT_ROOM";
    String TYPETITLE = "TYPETITLE";
    /**
     * "list" and LIST's "LIST" differ only in case and are therefore separate keys.
     */
    String PIC_LIST_URL = "list";

    String LOC_PAYTYPE = "paytype";
    String LOC_NAME = "name";
    String LOC_INTRODUCE = "introduce";
    String LOC_CLICK = "loc_click";
    String LOC_URI = "pic_uri";
    String LOC_FID = "fid";
    String TYPE_YYB = "yyb";
    /**
     * WEB_UNID and UID both equal "unid", so a value stored under one is read back under the
     * other.
     */
    String WEB_UNID = "unid";
    String FROM_ROOM = "FROM_ROOM";
    String GIFT_BEAN = "GIFT_BEAN";
    String GIFT_ID = "GIFT_ID";
    String YOUNTH_PASSWORD = "youth_password";
    String YOUNTH_IS_OPEN_PASSWORD = "YOUNTH_IS_OPEN_PASSWORD";
    String USER_FORGERT_VER = "USER_FORGERT_VER";
    String SOURCE = "source";
    String SEARCH_HISTORY = "SEARCH_HISTORY";
    String UID = "unid";
}
