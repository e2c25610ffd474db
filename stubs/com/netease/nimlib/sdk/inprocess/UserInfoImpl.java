// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: what the in-process
// service knows of an account (its name and avatar when it has been told them).
package com.netease.nimlib.sdk.inprocess;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

class UserInfoImpl implements UserInfo {
    private final String account;
    String name;
    String avatar;

    UserInfoImpl(String account) {
        this.account = account;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }
}
