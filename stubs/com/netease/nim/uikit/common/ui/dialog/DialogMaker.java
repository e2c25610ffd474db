// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), plainest working form: the UIKit's shared progress
// dialog (only dismissing is called; nothing here shows one).
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;

public class DialogMaker {
    private static Dialog progressDialog;

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
