/*
 * Keeps an item list attachment's raw JSON and maps the parsed payload into ItemList with Gson,
 * read through getItemList. buildJson parses the stored string again for sending; an invalid
 * string leaves toJson with just the type.
 */
package com.elvovel.chatroom.attachment;

import com.google.gson.Gson;
import org.json.JSONException;
import org.json.JSONObject;

public class ItemListNotification extends BaseNotification {
    public ItemListNotification(String type, String json) {
        super(type);
        this.json = json;
    }

    String json;
    ItemList itemList;

    public ItemList getItemList() {
        return itemList;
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
        itemList = new Gson().fromJson(jsonPayload.toString(), ItemList.class);
    }
}
