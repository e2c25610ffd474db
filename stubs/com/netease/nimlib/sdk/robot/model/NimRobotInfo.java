// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: a robot account (no
// robots exist in the in-process service).
package com.netease.nimlib.sdk.robot.model;

import java.io.Serializable;

public class NimRobotInfo implements Serializable {
    private final String account;
    private final String name;

    public NimRobotInfo(String account, String name) {
        this.account = account;
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }
}
