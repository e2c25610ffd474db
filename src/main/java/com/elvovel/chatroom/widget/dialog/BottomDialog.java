package com.elvovel.chatroom.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * A sheet at the bottom of the room screen; its cancel row closes it and tells the listener.
 */
public class BottomDialog extends Dialog {
    private final BottomDialogListener listener;

    public interface BottomDialogListener {
        void onDialogSelected(String command);

        void onDialogCancel();
    }

    public BottomDialog(Context context, int theme, BottomDialogListener listener) {
        super(context, theme);
        this.listener = listener;
        TextView cancel = new TextView(context);
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setGravity(Gravity.CENTER);
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (BottomDialog.this.listener != null) {
                    BottomDialog.this.listener.onDialogCancel();
                }
            }
        });
        setContentView(cancel);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
