package com.elvovel.chatroom.util;

import android.app.Activity;
import android.content.Intent;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.activity.LoginActivity;

/**
 * Gate for actions that need a signed-in user.
 */
public class LoginChecker {

    /**
     * True when a user is logged in; otherwise opens the login screen and returns false.
     */
    public static boolean checkLogin(Activity activity) {
        if (MyApplication.isLogin()) {
            return true;
        }
        if (activity != null) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
        }
        return false;
    }
}
