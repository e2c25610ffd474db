// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: a custom system
// notification (not stored as a message); it reaches this client's observers only when its
// session is the signed-in account or when MsgPush.deliverCustomNotification hands it over.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

public class CustomNotification implements Serializable {
    private String fromAccount;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private boolean sendToOnlineUserOnly;
    private String apnsText;
    private String content;

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    public void setSendToOnlineUserOnly(boolean sendToOnlineUserOnly) {
        this.sendToOnlineUserOnly = sendToOnlineUserOnly;
    }

    public void setApnsText(String apnsText) {
        this.apnsText = apnsText;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
