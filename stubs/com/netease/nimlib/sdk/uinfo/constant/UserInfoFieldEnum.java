// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the user info fields the
// app updates.
package com.netease.nimlib.sdk.uinfo.constant;

public enum UserInfoFieldEnum {
    Name,
    AVATAR
}
