// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), in-process replacement: the sign-in service;
// logout drops the signed-in account and leaves its chat rooms.
package com.netease.nimlib.sdk.auth;

public interface AuthService {
    void logout();
}
