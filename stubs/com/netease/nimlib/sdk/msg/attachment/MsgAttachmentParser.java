// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the app's parser of custom
// attachment JSON, registered through MsgService.registerCustomAttachmentParser.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
