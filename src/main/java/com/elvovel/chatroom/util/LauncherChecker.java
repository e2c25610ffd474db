/*
 * Checks whether a home-screen app owns the top activity of the most recent running task.
 * getHomePackages asks the package manager for every activity that resolves the ACTION_MAIN plus
 * CATEGORY_HOME intent. isHomeForeground compares the top task's package with that list. Both
 * methods take their context from MyApplication.getInstance().
 */
package com.elvovel.chatroom.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.elvovel.chatroom.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Description    : 判断当前是否在桌面
 */
public class LauncherChecker {

    /**
     * 获取桌面包名列表
     */
    private List<String> getHomePackages() {
        List<String> homeList = new ArrayList<>();

        PackageManager pm = MyApplication.getInstance().getPackageManager();
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY keeps only activities that also accept CATEGORY_DEFAULT. A package
        // with several home activities appears once for each.
        List<ResolveInfo> homeInfoList = pm.queryIntentActivities(home, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo res : homeInfoList) {
            homeList.add(res.activityInfo.packageName);
        }
        return homeList;
    }


    /**
     * 判断当前用户是否在桌面上
     */
    private boolean isHomeForeground() {
        ActivityManager am = (ActivityManager) MyApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = null;
        if (am != null) {
            // Asks only for the single most recent task.
            rti = am.getRunningTasks(1);
        }
        // A null service, a null or empty task list, or a top package outside the home list gives
        // false. The home list is queried again on every call.
        if (rti != null && rti.size() != 0 && getHomePackages().contains(rti.get(0).topActivity.getPackageName())) {
            return true;
        }
        return false;
    }

}
