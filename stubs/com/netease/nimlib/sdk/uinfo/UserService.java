// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the user info service;
// updateUserInfo changes the signed-in account's name/avatar, which UIKit's user info provider
// then answers.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.Map;

public interface UserService {
    InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields);
}
