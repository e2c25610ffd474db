// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the message types the app
// reads, with their numeric values.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text(0),
    notification(5),
    tip(10),
    robot(11),
    custom(100);

    private final int value;

    MsgTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
