package com.elvovel.chatroom.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The new-version dialog: title and release notes; "立即更新" downloads and installs the package
 * through DownloadService. A forced update (isForced == 1) has no cancel button and cannot be
 * dismissed. The fourth text (the settings screen passes "") is not shown.
 */
public class AppUpdateDialogHelper {

    public static void showUpgradeDialog(final Activity activity, String title, String content, String extra,
                                         final String url, int isForced) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        boolean forced = isForced == 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(!forced)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DownloadService.start(activity, url);
                    }
                });
        if (!forced) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }
}
