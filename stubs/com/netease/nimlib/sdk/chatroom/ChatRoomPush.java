// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the entry point through
// which the in-process backend stand-in (or a test) plays the NIM server's part and hands a room
// what the server would push to it:
//
//   ChatRoomPush.deliver(String roomId, String attachmentJson)
//       a custom-attachment notification (the JSON the app's ChatRoomAttachmentParser reads, with
//       its "type" key); it is parsed through the parser the app registered with
//       MsgService.registerCustomAttachmentParser and delivered as a MsgTypeEnum.custom message.
//   ChatRoomPush.deliverText(String roomId, String fromAccount, String text,
//                            Map<String, Object> remoteExtension)
//       a text message from another member of the room.
//   ChatRoomPush.deliverNotification(String roomId, NotificationType type, List<String> targets,
//                                    List<String> targetNicks, Map<String, Object> extension)
//       a room notification of the IM server (manager added/removed, room info updated, ...).
//
// Both may be called from any thread; the app's observers (ChatRoomServiceObserver
// .observeReceiveMessage) are called on the main looper. Each returns false, delivering nothing,
// when this client has not entered the room.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.inprocess.NimEngine;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ChatRoomPush {
    private ChatRoomPush() {
    }

    public static boolean deliver(String roomId, String attachmentJson) {
        return NimEngine.get().deliverRoomCustom(roomId, attachmentJson);
    }

    public static boolean deliverText(String roomId, String fromAccount, String text,
                                      Map<String, Object> remoteExtension) {
        return NimEngine.get().deliverRoomText(roomId, fromAccount, text, remoteExtension);
    }

    public static boolean deliverNotification(String roomId, NotificationType type, List<String> targets,
                                              List<String> targetNicks, Map<String, Object> extension) {
        return NimEngine.get().deliverRoomNotification(roomId, new ChatRoomNotificationAttachment(type,
                new ArrayList<>(targets), new ArrayList<>(targetNicks), null, extension));
    }
}
