package com.elvovel.chatroom.fragment;

import com.elvovel.chatroom.AppTestSupport;
import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.entity.UserInfo;


/** Helpers of the mine-area tests: the signed-in user as a login stores it, fresh tap timing. */
public final class MineTestSupport {

    private MineTestSupport() {
    }

    /** The user id and the cached profile whose unid the requests send (a login stores both). */
    public static UserInfo logIn(String id, int authState) throws Exception {
        MyApplication.setUserId(id);
        UserInfo info = new UserInfo();
        info.uid = id;
        info.unid = id;
        info.authState = authState;
        MyApplication.setUserInfo(info);
        AppTestSupport.allowTaps();
        return info;
    }
}
