// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the chat room
// notification types the app switches on.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    ChatRoomMemberIn,
    ChatRoomMemberExit,
    ChatRoomMemberKicked,
    ChatRoomManagerAdd,
    ChatRoomManagerRemove,
    ChatRoomInfoUpdated,
    ChatRoomRoomMuted,
    ChatRoomRoomDeMuted
}
