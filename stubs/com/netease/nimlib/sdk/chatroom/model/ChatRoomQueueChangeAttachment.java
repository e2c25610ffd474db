// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the attachment of a chat
// room notification about the room's queue.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.Map;

public class ChatRoomQueueChangeAttachment extends ChatRoomNotificationAttachment {
    public ChatRoomQueueChangeAttachment(NotificationType type, ArrayList<String> targets,
                                         ArrayList<String> targetNicks, String operatorNick,
                                         Map<String, Object> extension) {
        super(type, targets, targetNicks, operatorNick, extension);
    }
}
