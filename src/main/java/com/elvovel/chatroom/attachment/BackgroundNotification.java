/*
 * Carries a room background value, set by the constructor from the parsed message. buildJson
 * returns null, so toJson sends only the type, and parseJson reads nothing, leaving the background
 * as given.
 */
package com.elvovel.chatroom.attachment;

import org.json.JSONObject;

public class BackgroundNotification extends BaseNotification {
    private String backgroup;
    public void setType(String type){
        this.type=type;
    }

    public String getType() {
        return type;
    }

    public void setBackgroup(String backgroup) {
        this.backgroup = backgroup;
    }
    public String getBackgroup() {
        return backgroup;
    }

    public BackgroundNotification(String type, String backgroup) {
        super(type);
        this.backgroup = backgroup;
    }

    @Override
    protected JSONObject buildJson() {
        return null;
    }

    @Override
    protected void parseJson(JSONObject data) {

    }
}
