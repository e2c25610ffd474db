package com.elvovel.chatroom.attachment;

import com.google.gson.Gson;
import com.elvovel.chatroom.entity.MessageBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * micClockSwitchNotification: the mic timer switch (state) of a room (roomId).
 */
public class MicStateAttachment extends BaseNotification {

    String json;
    MessageBean micState;

    public MicStateAttachment(String type, String json) {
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
        micState = new Gson().fromJson(jsonPayload.toString(), MessageBean.class);
    }

    public MessageBean getMicState() {
        return micState;
    }
}
