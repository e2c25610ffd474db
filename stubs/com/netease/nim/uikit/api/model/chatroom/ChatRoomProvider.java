// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: answers members of the chat
// rooms this client is in.
package com.netease.nim.uikit.api.model.chatroom;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

public interface ChatRoomProvider {
    ChatRoomMember getChatRoomMember(String roomId, String account);
}
