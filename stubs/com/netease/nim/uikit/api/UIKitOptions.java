// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the UIKit options the app
// reads (voice recording format and limit, the @-mention feature, off).
package com.netease.nim.uikit.api;

import com.netease.nimlib.sdk.media.record.RecordType;

public class UIKitOptions {
    public RecordType audioRecordType = RecordType.AAC;
    public int audioRecordMaxTime = 60;
    public boolean aitEnable = false;
    public boolean aitChatRoomRobot = false;
}
