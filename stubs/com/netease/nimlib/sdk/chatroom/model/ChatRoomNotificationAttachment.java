// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the attachment of a chat
// room notification message (member in/out/kicked).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

public class ChatRoomNotificationAttachment implements MsgAttachment {
    private final NotificationType type;
    private final ArrayList<String> targets;
    private final ArrayList<String> targetNicks;
    private final String operatorNick;
    private final Map<String, Object> extension;

    public ChatRoomNotificationAttachment(NotificationType type, ArrayList<String> targets,
                                          ArrayList<String> targetNicks, String operatorNick,
                                          Map<String, Object> extension) {
        this.type = type;
        this.targets = targets;
        this.targetNicks = targetNicks;
        this.operatorNick = operatorNick;
        this.extension = extension;
    }

    public NotificationType getType() {
        return type;
    }

    public ArrayList<String> getTargets() {
        return targets;
    }

    public ArrayList<String> getTargetNicks() {
        return targetNicks;
    }

    public String getOperatorNick() {
        return operatorNick;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type == null ? null : type.name());
            json.put("targets", targets == null ? null : new org.json.JSONArray(targets));
            json.put("targetNicks", targetNicks == null ? null : new org.json.JSONArray(targetNicks));
            json.put("operatorNick", operatorNick);
            json.put("extension", extension == null ? null : new JSONObject(extension));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
