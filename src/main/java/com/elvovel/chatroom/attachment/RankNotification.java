/*
 * Carries a ranking notification as its raw JSON plus a MessageBean that parseJson maps from the
 * parsed payload. The outgoing JSON is rebuilt from the raw string, so a MessageBean set through
 * setMessage is not sent. An unparsable raw string makes buildJson return null and toJson send
 * only the type.
 */
package com.elvovel.chatroom.attachment;

import com.google.gson.Gson;
import com.elvovel.chatroom.entity.MessageBean;
import org.json.JSONException;
import org.json.JSONObject;

public class RankNotification extends BaseNotification {

    public RankNotification(String type, String json) {
        super(type);
        this.json = json;
    }

    String json;

    public void setMessage(MessageBean message) {
        this.message = message;
    }

    MessageBean message;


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
