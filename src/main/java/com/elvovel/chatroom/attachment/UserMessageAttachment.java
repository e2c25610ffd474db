package com.elvovel.chatroom.attachment;

import com.google.gson.Gson;
import com.elvovel.chatroom.entity.MessageBean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * prizeNotification: a prize won by a user, shown in the chat.
 */
public class UserMessageAttachment extends BaseNotification {

    String json;
    MessageBean message;

    public UserMessageAttachment(String type, String json) {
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
        message = new Gson().fromJson(jsonPayload.toString(), MessageBean.class);
    }

    public MessageBean getMessage() {
        return message;
    }
}
