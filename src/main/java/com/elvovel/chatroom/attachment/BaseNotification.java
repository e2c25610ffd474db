/*
 * Base for chat room attachments: subclasses supply buildJson for sending and parseJson for
 * reading. toJson merges buildJson's object with the type through ChatRoomAttachmentParser and
 * ignores the send flag. readJson skips parseJson when the data is null.
 */
package com.elvovel.chatroom.attachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import org.json.JSONObject;

public abstract class BaseNotification implements MsgAttachment {
    protected String type;
    BaseNotification(String type) {
        this.type = type;
    }

    protected abstract JSONObject buildJson();
    protected abstract void parseJson(JSONObject data);


    public void readJson(JSONObject data) {
        if (data != null) {
            parseJson(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return ChatRoomAttachmentParser.buildJsonWithType(type, buildJson());
    }
}
