/*
 * Opens the screen a push notification points to, then closes itself. onStart reads the push_data
 * extra as JSON into a PushBean and maps its action string to a case number. It then starts
 * MainActivity, WebViewActivity, FollowFansActivity, ShopActivity or PersonActivity with the
 * extras that case needs. Whether or not anything was launched, the activity finishes at the end
 * of onStart.
 */
package com.elvovel.chatroom.activity;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.elvovel.chatroom.chatroom.Activity.WebViewActivity;
import com.elvovel.chatroom.chatroom.shop.ShopActivity;
import com.elvovel.chatroom.entity.PushBean;

public class ActionControllerActivity extends Activity {
    protected String tag = this.getClass().getSimpleName();

    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = getIntent();
        String ext;
        // The assignment inside the condition reads push_data for the empty check. A missing
        // intent, missing extra or empty string skips straight to the log and finish.
        if (intent != null && !StringUtils.isEmpty(ext = intent.getStringExtra("push_data"))) {
            ext = intent.getStringExtra("push_data");
            intent.getIntExtra("notifyId", 0);
            // Gson leaves fields absent from the JSON as null, so a payload without roomId, url or
            // uid passes null on to the target screen.
            PushBean pushBean = new Gson().fromJson(ext, PushBean.class);
            // A payload without an action opens nothing.
            String action = pushBean.action == null ? "" : pushBean.action;
            // The case numbers do not follow the order of the action strings; for example,
            // app_join_prop_shop maps to 5 and opens ShopActivity. An unknown action keeps -1 and
            // reaches default, which launches nothing.
            int actionIndex = -1;
            switch (action) {
                case "app_join_room":
                    actionIndex = 0;
                    break;
                case "app_join_home":
                    actionIndex = 2;
                    break;
                case "app_join_activity_h5":
                    actionIndex = 1;
                    break;
                case "app_join_fans_list":
                    actionIndex = 4;
                    break;
                case "app_join_user_userdetail":
                    actionIndex = 7;
                    break;
                case "app_join_im_message":
                    actionIndex = 6;
                    break;
                case "app_join_voice_dating":
                    actionIndex = 3;
                    break;
                case "app_join_prop_shop":
                    actionIndex = 5;
                    break;
            }
            switch (actionIndex) {
                case 0:
                    // MainActivity gets the room through its action and roomId extras; joining the
                    // room is left to it.
                    intent = new Intent(this, MainActivity.class).putExtra("action", "toRoom").putExtra("roomId", pushBean.roomId);
                    startActivity(intent);
                    break;
                case 1:
                    intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("url", pushBean.url);
                    intent.putExtra("fromRoom", false);
                    startActivity(intent);
                    break;
                case 2:
                    //首页
                    intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    break;
                case 3:
                    //交友模块
                    intent = new Intent(this, MainActivity.class).putExtra("INDEX", 2);
                    startActivity(intent);
                    break;
                case 4:
                    //粉丝列表
                    intent = new Intent(this, FollowFansActivity.class);
                    startActivity(intent);
                    break;
                case 5:
                    //道具商城
                    intent = new Intent(this, ShopActivity.class);
                    startActivity(intent);
                    break;
                case 6:
                    //查看某条IM消息
                    intent = new Intent(this, MainActivity.class).putExtra("action", "join_im").putExtra("extras", ext);
                    startActivity(intent);
                    break;
                case 7:
                    //用户详情
                    intent = new Intent(this, PersonActivity.class);
                    intent.putExtra("unid", pushBean.uid);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        } else {
            LogUtils.d(tag, "Intent or push_data is null!");
        }
        LogUtils.d(tag, "kill myself");
        // finish runs on every path, so each notification tap opens at most one screen and this
        // activity does not remain behind it.
        finish();
    }
}
