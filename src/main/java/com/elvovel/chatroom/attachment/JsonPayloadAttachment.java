package com.elvovel.chatroom.attachment;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A room notification whose payload is one bean: the raw JSON is kept and resent as it is, and
 * read into the bean with Gson. The subclasses name the notification and its getter.
 */
public abstract class JsonPayloadAttachment<T> extends BaseNotification {

    private final String json;
    private final Class<T> payloadType;
    protected T payload;

    JsonPayloadAttachment(String type, String json, Class<T> payloadType) {
        super(type);
        this.json = json;
        this.payloadType = payloadType;
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject payload = null;
        try {
            payload = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    protected void parseJson(JSONObject jsonPayload) {
        payload = new Gson().fromJson(jsonPayload.toString(), payloadType);
    }
}
