// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the status of a message.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    success,
    fail
}
