/*
 * Carries a page of users outward only: buildJson writes it under data and parseJson reads
 * nothing, so notice always comes from the constructor.
 */
package com.elvovel.chatroom.attachment;

import com.google.gson.Gson;
import com.elvovel.chatroom.entity.PageDataClass;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * chatRoomBelowUserNotificationNew: a page of the room's online users, carried under "data".
 */
public class RoomNoticeAttachment extends BaseNotification {

    private PageDataClass notice;

    public RoomNoticeAttachment(String type, PageDataClass notice) {
        super(type);
        this.notice = notice;
    }

    public PageDataClass getNotice() {
        return notice;
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject payload = new JSONObject();
        try {
            // Gson turns the page into JSON text, and JSONObject parses it again so it nests as an
            // object rather than a string. If that text does not parse, the error is printed and
            // the payload goes out without data.
            payload.put("data", new JSONObject(new Gson().toJson(notice)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    protected void parseJson(JSONObject data) {

    }
}
