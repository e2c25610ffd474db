package com.elvovel.chatroom.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * giftNotification: a gift sent in the room. giftJson is the payload, read as GiftEventBean by the
 * message handler.
 */
public class GiftEventAttachment extends BaseNotification {

    public String giftJson;

    public GiftEventAttachment(String type, String json) {
        super(type);
        this.giftJson = json;
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject payload = null;
        try {
            payload = new JSONObject(giftJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    protected void parseJson(JSONObject data) {

    }
}
