// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the change a client makes
// to its own member in a room (ChatRoomService.updateMyRoomRole).
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

public class ChatRoomMemberUpdate implements Serializable {
    private Map<String, Object> extension;

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
