/*
 * Opens the screens a chat room can lead to: the system app settings page, a user profile, a room
 * web page and the login page. Each static method builds an Intent from the given Activity and
 * starts it. The profile and login screens also get a custom transition animation.
 */
package com.elvovel.chatroom.chatroom.manger.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.blankj.utilcode.util.LogUtils;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.activity.LoginActivity;
import com.elvovel.chatroom.activity.PersonActivity;
import com.elvovel.chatroom.activity.WebViewActivity;

public class ChatRoomNavigator {

    private static final String TAG = "f";

    /**
     * 应用详情页面
     *
     * @param activity
     */
    public static void openAppDetailSettings(Activity activity) {
        // Only this method guards against a null activity; it logs and returns instead of
        // throwing.
        if (activity == null) {
            LogUtils.e(TAG, "toAppDetailActivity(), activity is null!");
            return;
        }

        LogUtils.d(TAG, String.format("toAppDetailActivity(%s)", activity.getLocalClassName()));

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI for this app, which the details-settings action uses to open this app's
        // own page.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }


    /**
     * 个人信息页面
     *
     * @param activity
     */
    public static void openPersonActivity(Activity activity, String unid) {
        Intent intent = new Intent(activity, PersonActivity.class);
        intent.putExtra("unid", unid);
        intent.putExtra("IS_FROM_CHAT_ROOM",true);
        activity.startActivity(intent);
        // The transition applies to this launch because it is set immediately after startActivity.
        activity.overridePendingTransition(R.anim.anim_slide_in, R.anim.anim_open_exit);
    }


    /**
     * 打开网页
     *
     * @param activity
     */
    public static void openRoomWebView(Activity activity, String webUrl, String roomNo) {
        // roomNo is appended with &, so webUrl must already carry a query string: "page?a=1" with
        // roomNo "88" gives "page?a=1&roomNo=88".
        String surl = webUrl + "&roomNo=" + roomNo;

        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("webUrl", surl);
        // Started for a result with request code 500, which the calling activity must match in
        // onActivityResult.
        activity.startActivityForResult(intent, 500);
    }


    /**
     * 登录页面
     *
     * @param activity
     */
    public static void openLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }





}
