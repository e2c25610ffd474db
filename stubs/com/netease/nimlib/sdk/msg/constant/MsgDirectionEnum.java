// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: whether a message was
// sent by this client (Out) or received (In).
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out,
    In
}
