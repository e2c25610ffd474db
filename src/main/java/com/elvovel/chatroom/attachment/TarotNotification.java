/*
 * Carries a plain tarot message whose content string the parser takes from the message. Unlike the
 * other notifications it sends only that content: buildJson yields {"content": ...} and toJson
 * adds the type. parseJson maps the full payload into a MessageBean.
 */
package com.elvovel.chatroom.attachment;

import com.google.gson.Gson;
import com.elvovel.chatroom.entity.MessageBean;
import org.json.JSONException;
import org.json.JSONObject;

public class TarotNotification extends BaseNotification {

    public TarotNotification(String type, String content) {
        super(type);
        this.content = content;
    }

    String content;
    String payload;

    /**
     * Changing content changes what the next toJson call sends.
     */
    public void setContent(String content) {
        this.content = content;
    }

    MessageBean message;

    @Override
    protected JSONObject buildJson() {
        JSONObject payload = null;
        try {
            payload = new JSONObject().put(ChatRoomAttachmentParser.KEY_CONTENT, content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    protected void parseJson(JSONObject jsonPayload) {
        message = new Gson().fromJson(jsonPayload.toString(), MessageBean.class);
    }

    public String getContent() {
        return content;
    }
}
