/*
 * Turns the JSON of an incoming chat room attachment into a typed notification and builds the
 * outgoing JSON for one. parse reads the type key and creates the matching notification, mostly
 * from the raw string. It then calls readJson with the parsed object so the subclass fills its own
 * fields. buildJsonWithType is the shared send path that BaseNotification.toJson uses.
 */
package com.elvovel.chatroom.attachment;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.elvovel.chatroom.entity.PageDataClass;
import com.elvovel.chatroom.util.LogUtil2;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomAttachmentParser implements MsgAttachmentParser {

	public static final String KEY_TYPE = "type";
	public static final String KEY_CONTENT = "content";
	public static final String KEY_UNID = "unid";
	public static final String KEY_NICKNAME = "nickname";

	/**
	 * Adds the type key to the given object and returns its text; the object passed in is changed,
	 * and null yields a new object. Example: {"content":"x"} with type tarotNotification gives
	 * {"content":"x","type":"tarotNotification"}, key order aside.
	 */
	public static String buildJsonWithType(String type, JSONObject data) {
		JSONObject payload = data;
		if (payload == null) {
			payload = new JSONObject();
		}
		try {
			payload.put(KEY_TYPE, type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return payload.toString();
	}

	@Override
	public MsgAttachment parse(String json) {
		// Stays null for an unknown type, so parse returns null then.
		BaseNotification attachment = null;
		// Any failure is swallowed: bad JSON, a missing type or a wrongly typed field gives null,
		// while an error in readJson after construction still returns the partly filled
		// attachment.
		try {
			JSONObject data = new JSONObject(json);
			// The cast throws if type is not a string, and the catch turns that into a null
			// result.
			String type = (String) data.get(KEY_TYPE);
			LogUtil2.d("IM message Type is value : " + type);

			if ("giftNotification".equals(type)) { // 礼物
				attachment = new GiftEventAttachment(type, json);
			} else if ("giftBroadcast".equals(type)) { // 礼物广播
				attachment = new GiftBroadcastAttachment(type, json);
			} else if ("chatroomUpdateNotification".equals(type)) { // 聊天室HOT值
				// heatTop must be a JSON integer; a decimal or string value makes the cast fail
				// and parse return null.
				int heatTop = (int) data.get("heatTop");
				attachment = new RoomHotAttachment(type, heatTop);
			} else if ("muteNotification".equals(type)) { // 禁言
				attachment = new ChatEnableAttachment(type, json);
			} else if ("unmuteNotification".equals(type)) {
				attachment = new UnmuteNotification(type, json);
			} else if ("prizeNotification".equals(type)) {
				attachment = new UserMessageAttachment(type, json);
			} else if ("chatRoomMicNotification".equals(type)) { // MIC列表
				attachment = new MicListAttachment(type, json);
			} else if ("chatRoomWaitMicNotification".equals(type)) { // 候麦列表
				attachment = new MicWaitAttachment(type, json);
			} else if ("chatroomRankNotification".equals(type)) { // 排行榜列表
				attachment = new RankNotification(type, json);
			} else if ("joinChatRoomNotification".equals(type)) { // presence,标示用戶进入
				attachment = new RoomPresenceAttachment(type, json);
			} else if ("emoticonTarot".equals(type)) { // 塔罗表情
				attachment = new EmoticonTarotNotification(type, json);
			} else if ("treasureBoxStart".equals(type)) { // 开启宝箱
				// All five treasure box types share one class and tell themselves apart only by
				// the type they keep.
				attachment = new TreasureBoxNotification(type, json);
			} else if ("treasureBoxEnd".equals(type)) { // 宝箱结束时
				attachment = new TreasureBoxNotification(type, json);
			} else if ("treasureBoxGetSeat".equals(type)) { // 有人加入
				attachment = new TreasureBoxNotification(type, json);
			} else if ("treasureBoxClose".equals(type)) { // 关闭宝箱
				attachment = new TreasureBoxNotification(type, json);
			} else if ("treasureBoxLowest".equals(type)) {
				attachment = new TreasureBoxNotification(type, json);
			} else if ("chatRoomBelowUserNotificationNew".equals(type)) {
				// The data member is serialised again and handed to Gson so it maps into
				// PageDataClass by field name.
				String dataString = data.get("data").toString();
				PageDataClass pdc = new Gson().fromJson(dataString, PageDataClass.class);
				attachment = new RoomNoticeAttachment(type, pdc);
			} else if ("roomBackgroupNotification".equals(type)) {
				String background = (String) data.get("backgroup");
				attachment = new BackgroundNotification(type, background);
			} else if ("tarotNotification".equals(type)) { // 普通塔罗
				String c = (String) data.get("content");
				attachment = new TarotNotification(type, c);
			} else if ("micClockStartNotification".equals(type)) {
				attachment = new MicClockStartAttachment(type, json);
			} else if ("micClockEndNotification".equals(type)) {
				attachment = new MicClockStopAttachment(type, json);
			} else if ("micClockSwitchNotification".equals(type)) {
				attachment = new MicStateAttachment(type, json);
			}

			// Each notification receives the full object, type key included, in parseJson.
			if (attachment != null) {
				attachment.readJson(data);
			}
		} catch (Exception e) {
		}
		return attachment;
	}
}
