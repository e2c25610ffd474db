// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: a change of this client's
// link to a chat room.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class ChatRoomStatusChangeData implements Serializable {
    public final String roomId;

    public ChatRoomStatusChangeData(String roomId) {
        this.roomId = roomId;
    }
}
