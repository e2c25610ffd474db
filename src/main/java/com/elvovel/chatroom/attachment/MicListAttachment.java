package com.elvovel.chatroom.attachment;

import com.google.gson.Gson;
import com.elvovel.chatroom.entity.chatroom.ChatRoomData;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * chatRoomMicNotification: the room's mic seats; the payload maps onto ChatRoomData (id, micList).
 */
public class MicListAttachment extends BaseNotification {

    String json;
    ChatRoomData chatRoomData;

    public MicListAttachment(String type, String json) {
        super(type);
        this.json = json;
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject payload = null;
        try {
            payload = new JSONObject(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    protected void parseJson(JSONObject jsonPayload) {
        chatRoomData = new Gson().fromJson(jsonPayload.toString(), ChatRoomData.class);
    }

    public ChatRoomData getChatRoomData() {
        return chatRoomData;
    }
}
