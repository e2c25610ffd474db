// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the attachment of a
// message sent to or by a robot.
package com.netease.nimlib.sdk.robot.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

import java.util.Map;

/**
 * Keeps a robot message's fields and writes them as JSON under robotAccid, type, content, target
 * and params; toJson ignores send and omits robotSend.
 */
public class RobotAttachment implements MsgAttachment {
    private final String fromRobotAccount;
    private final boolean robotSend;
    private final String type;
    private final String content;
    private final String target;
    private final Map<String, Object> params;

    public RobotAttachment(String fromRobotAccount, boolean robotSend, String type, String content, String target,
                           Map<String, Object> params) {
        this.fromRobotAccount = fromRobotAccount;
        this.robotSend = robotSend;
        this.type = type;
        this.content = content;
        this.target = target;
        this.params = params;
    }

    public String getFromRobotAccount() {
        return fromRobotAccount;
    }

    public boolean isRobotSend() {
        return robotSend;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("robotAccid", fromRobotAccount);
            json.put("type", type);
            json.put("content", content);
            json.put("target", target);
            json.put("params", params == null ? null : new JSONObject(params));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
