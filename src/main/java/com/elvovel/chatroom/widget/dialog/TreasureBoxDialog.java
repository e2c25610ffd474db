package com.elvovel.chatroom.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovel.chatroom.adapter.TreasureResultListAdapter;
import com.elvovel.chatroom.entity.TreasureBoxResultInfo;

/**
 * The result list of a treasure box round. state 2 means the user took part, 1 that they did
 * not; it picks the row style of the list. The listener hears onReady once the dialog is built,
 * onClose from the close row and onSkipToday from the "not today" row.
 */
public class TreasureBoxDialog extends Dialog {
    private final int state;
    private final TreasureBoxResultInfo resultInfo;
    private TreasureBoxListener listener;

    public interface TreasureBoxListener {
        void onReady();

        void onClose();

        void onSkipToday();
    }

    public TreasureBoxDialog(Context context, int theme, int state, TreasureBoxResultInfo resultInfo) {
        super(context, theme);
        this.state = state;
        this.resultInfo = resultInfo;
    }

    public void setListener(TreasureBoxListener listener) {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(context);
        title.setText("开奖结果");
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16);
        title.setPadding(pad, pad, pad, pad);
        root.addView(title);

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        TreasureResultListAdapter adapter = new TreasureResultListAdapter(context, state);
        list.setAdapter(adapter);
        if (resultInfo != null) {
            adapter.setNewData(resultInfo.getData());
        }
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (300 * density)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(button(context, pad, "今日不再提示", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSkipToday();
                }
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(context, pad, "关闭", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        }), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setLayout((int) (320 * density), WindowManager.LayoutParams.WRAP_CONTENT);
        }
        if (listener != null) {
            listener.onReady();
        }
    }

    private static TextView button(Context context, int pad, String text, View.OnClickListener click) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        view.setOnClickListener(click);
        return view;
    }
}
