package com.elvovel.chatroom.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A two-button sheet at the bottom of the screen; each button closes it and tells the listener.
 */
public class BottomCenterDialog extends Dialog {

    public interface OnDialogClickListener {
        void onDialogConfirm();

        void onDialogCancel();
    }

    private final OnDialogClickListener listener;

    public BottomCenterDialog(Context context, int theme, OnDialogClickListener listener) {
        super(context, theme);
        this.listener = listener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(button(context, "确定", true));
        root.addView(button(context, "取消", false));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(Context context, String text, final boolean confirm) {
        TextView view = new TextView(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    if (confirm) {
                        listener.onDialogConfirm();
                    } else {
                        listener.onDialogCancel();
                    }
                }
            }
        });
        return view;
    }
}
