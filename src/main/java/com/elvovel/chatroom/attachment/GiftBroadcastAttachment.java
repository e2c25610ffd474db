package com.elvovel.chatroom.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * giftBroadcast: a gift broadcast; the raw payload is kept and resent as it is.
 */
public class GiftBroadcastAttachment extends BaseNotification {

    String json;

    public GiftBroadcastAttachment(String type, String json) {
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
    protected void parseJson(JSONObject data) {

    }
}
