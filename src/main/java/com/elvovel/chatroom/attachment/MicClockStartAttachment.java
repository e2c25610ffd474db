package com.elvovel.chatroom.attachment;

import com.google.gson.Gson;
import com.elvovel.chatroom.entity.chatroom.RoomUserBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * micClockStartNotification: the mic timer started for the user (uid) in the payload.
 */
public class MicClockStartAttachment extends BaseNotification {

    String json;
    RoomUserBean micUser;

    public MicClockStartAttachment(String type, String json) {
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
        micUser = new Gson().fromJson(jsonPayload.toString(), RoomUserBean.class);
    }

    public RoomUserBean getMicUser() {
        return micUser;
    }
}
