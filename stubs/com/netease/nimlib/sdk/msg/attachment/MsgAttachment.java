// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: a message attachment;
// a custom attachment is turned to JSON with toJson and read back by the registered
// MsgAttachmentParser.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
