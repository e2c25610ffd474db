/*
 * Holds a tarot emoticon message both as the raw JSON it arrived in and as a MessageBean that
 * parseJson maps with Gson. buildJson rebuilds the outgoing object from the raw string, so
 * setMessage changes what getMessage returns but not what toJson sends.
 */
package com.elvovel.chatroom.attachment;

import com.google.gson.Gson;
import com.elvovel.chatroom.entity.MessageBean;
import org.json.JSONException;
import org.json.JSONObject;

public class EmoticonTarotNotification extends BaseNotification {

    String json;

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    MessageBean message;

    public EmoticonTarotNotification(String type, String json) {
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
        // Gson fills the MessageBean fields whose names match payload keys and leaves the rest at
        // their defaults.
        message = new Gson().fromJson(jsonPayload.toString(), MessageBean.class);
    }

    public MessageBean getMessage() {
        return message;
    }
}
