// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: builds chat room messages
// to send.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.inprocess.MessageImpl;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;

import java.util.Map;

public class ChatRoomMessageBuilder {
    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        MessageImpl message = MessageImpl.outgoing(roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    public static ChatRoomMessage createRobotMessage(String roomId, String robotAccount, String text, String type,
                                                     String content, String target, Map<String, Object> params) {
        MessageImpl message = MessageImpl.outgoing(roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.robot);
        message.setContent(text);
        message.setAttachment(new RobotAttachment(robotAccount, false, type, content, target, params));
        return message;
    }
}
