package com.elvovel.chatroom.attachment;

import org.json.JSONObject;

/**
 * giftBroadcast: a gift broadcast; the raw payload is kept and resent as it is, and not read.
 */
public class GiftBroadcastAttachment extends JsonPayloadAttachment<Object> {

    public GiftBroadcastAttachment(String type, String json) {
        super(type, json, Object.class);
    }

    @Override
    protected void parseJson(JSONObject data) {

    }
}
