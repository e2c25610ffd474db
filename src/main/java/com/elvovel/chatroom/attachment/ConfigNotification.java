/*
 * Keeps a configuration attachment's raw JSON string and maps the parsed payload into ConfigData
 * with Gson. On send, buildJson parses the stored string again, so the same content goes out with
 * its type set. The string must be non-null; an invalid one gives null and toJson then sends only
 * the type.
 */
package com.elvovel.chatroom.attachment;

import com.google.gson.Gson;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigNotification extends BaseNotification {
    public ConfigNotification(String type, String json) {
        super(type);
        this.json = json;
    }

    String json;

    public ConfigData getConfig() {
        return config;
    }

    ConfigData config;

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
        config = new Gson().fromJson(jsonPayload.toString(), ConfigData.class);
    }
}
