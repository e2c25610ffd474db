/*
 * Carries the room's heat value outward only: the constructor sets it and buildJson writes it as
 * heatTop, while parseJson leaves it unchanged.
 */
package com.elvovel.chatroom.attachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * chatroomUpdateNotification: the room's heat value (heatTop).
 */
public class RoomHotAttachment extends BaseNotification {

    private int hot;

    public RoomHotAttachment(String type, int hot) {
        super(type);
        this.hot = hot;
    }

    public int getHot() {
        return hot;
    }

    @Override
    protected JSONObject buildJson() {
        // For example, hot 520 gives {"heatTop":520}.
        JSONObject payload = new JSONObject();
        try {
            payload.put("heatTop", hot);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    protected void parseJson(JSONObject data) {

    }
}
