// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: builds P2P messages.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.inprocess.MessageImpl;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        MessageImpl message = MessageImpl.outgoing(sessionId, sessionType, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return MessageImpl.outgoing(sessionId, sessionType, MsgTypeEnum.tip);
    }

    /** A message that carries only a session and a time: the anchor of a history query. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        MessageImpl message = MessageImpl.outgoing(sessionId, sessionType, MsgTypeEnum.text);
        message.setTime(time);
        return message;
    }
}
