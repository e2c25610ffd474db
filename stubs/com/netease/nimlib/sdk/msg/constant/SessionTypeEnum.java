// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the kind of session a
// message belongs to.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P,
    ChatRoom
}
