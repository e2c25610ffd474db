// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: answers robot accounts.
package com.netease.nim.uikit.api.model.robot;

import com.netease.nimlib.sdk.robot.model.NimRobotInfo;

public interface RobotInfoProvider {
    NimRobotInfo getRobotByAccount(String account);
}
