// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: a broadcast to every
// online user, handed over by MsgPush.deliverBroadcast.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class BroadcastMessage implements Serializable {
    private final String content;

    public BroadcastMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
