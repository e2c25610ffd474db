package com.elvovel.chatroom.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A two-choice sheet with a cancel button; a tap runs that choice's listener.
 */
public class ChooserDialog {

    public static void show(Activity activity, String first, String second,
                            final DialogClickListener firstListener, final DialogClickListener secondListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{first, second}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogClickListener listener = which == 0 ? firstListener : secondListener;
                        if (listener != null) {
                            listener.onClick();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
