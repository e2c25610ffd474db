package com.elvovel.chatroom.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;

/**
 * Confirmation dialogs: a message, an optional title, an optional cancel button and a confirm
 * button that runs the listener.
 */
public class ConfirmDialog {
    private static final String CANCEL = "取消";
    private static final String OK = "确定";
    private static final long AUTO_CLOSE_MS = 3000;

    public interface ConfirmListener {
        void onConfirm();
    }

    public interface OnPasswordInputListener {
        void onPasswordInput(String text);
    }

    public static void show(Activity activity, ConfirmListener listener) {
        show(activity, "", listener);
    }

    public static void show(Activity activity, String message, ConfirmListener listener) {
        build(activity, null, message, CANCEL, OK, listener);
    }

    public static void show(Activity activity, String message, String cancel, String ok, String title, ConfirmListener listener) {
        build(activity, title, message, cancel, ok, listener);
    }

    /**
     * One button only.
     */
    public static void show(Activity activity, String message, String button, String title, ConfirmListener listener) {
        build(activity, title, message, null, button, listener);
    }

    /**
     * One button only; with autoClose the dialog confirms itself after three seconds.
     */
    public static void show(Activity activity, String message, String button, String title, boolean autoClose, final ConfirmListener listener) {
        final AlertDialog dialog = build(activity, title, message, null, button, listener);
        if (autoClose && dialog != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                }
            }, AUTO_CLOSE_MS);
        }
    }

    public static void showWithButton(Activity activity, String message, String button, ConfirmListener listener) {
        build(activity, null, message, CANCEL, button, listener);
    }

    /**
     * Title first, one button.
     */
    public static void showDialog(Activity activity, String title, String message, String button, ConfirmListener listener) {
        build(activity, title, message, null, button, listener);
    }

    public static void showSetPasswordTip(Activity activity, ConfirmListener listener) {
        build(activity, null, "请先设置二级密码", CANCEL, "去设置", listener);
    }

    /**
     * Asks for the second password; confirm hands over what was typed.
     */
    public static void showPasswordDialog(Activity activity, final OnPasswordInputListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new AlertDialog.Builder(activity)
                .setTitle("请输入二级密码")
                .setView(input)
                .setNegativeButton(CANCEL, null)
                .setPositiveButton(OK, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onPasswordInput(input.getText().toString());
                        }
                    }
                })
                .show();
    }

    private static AlertDialog build(Activity activity, String title, String message, String cancel, String ok,
                                     final ConfirmListener listener) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message);
        if (title != null) {
            builder.setTitle(title);
        }
        if (cancel != null) {
            builder.setNegativeButton(cancel, null);
        }
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        return builder.show();
    }
}
