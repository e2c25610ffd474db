/*
 * Serves each of the five treasure box types the parser maps here, which differ only in the type
 * kept by the base class. parseJson maps the payload into TreasureBoxMessage with Gson, while the
 * raw JSON stays available through getJson. buildJson parses the raw string anew, so setJson
 * changes the outgoing message and setTreasureBox does not.
 */
package com.elvovel.chatroom.attachment;

import com.google.gson.Gson;
import com.elvovel.chatroom.entity.chatroom.TreasureBoxMessage;
import org.json.JSONException;
import org.json.JSONObject;

public class TreasureBoxNotification extends BaseNotification {

    String json;

    public void setJson(String json) {
        this.json = json;
    }

    public void setTreasureBox(TreasureBoxMessage treasureBox) {
        this.treasureBox = treasureBox;
    }

    TreasureBoxMessage treasureBox;

    public TreasureBoxNotification(String type, String json) {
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
        treasureBox = new Gson().fromJson(jsonPayload.toString(), TreasureBoxMessage.class);
    }

    public TreasureBoxMessage getTreasureBox() {
        return treasureBox;
    }

    public String getJson() {
        return json;
    }
}
