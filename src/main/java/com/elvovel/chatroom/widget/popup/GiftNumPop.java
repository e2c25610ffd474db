package com.elvovel.chatroom.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The gift count picker of the gift panel: one row per count, -1 being "All In". A tap reports
 * the count and closes the popup.
 */
public class GiftNumPop extends PopupWindow {
    private static final int[] COUNTS = {1, 66, 520, 1314, -1};
    private final LinearLayout list;
    private OnGiftNumSelectedListener selectedListener;
    private int selectedNum;

    public interface OnGiftNumSelectedListener {
        void onClick(int num);
    }

    public GiftNumPop(Activity activity, int selectedNum) {
        super(activity);
        this.selectedNum = selectedNum;
        float density = activity.getResources().getDisplayMetrics().density;
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xEE222222);
        for (final int count : COUNTS) {
            TextView row = new TextView(activity);
            row.setText(count == -1 ? "All In" : String.valueOf(count));
            row.setGravity(Gravity.CENTER);
            row.setTextSize(14);
            row.setTag(count);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedNum(count);
                    if (selectedListener != null) {
                        selectedListener.onClick(count);
                    }
                    dismiss();
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        }
        setContentView(list);
        setWidth((int) (100 * density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSelectedNum(selectedNum);
    }

    public void setSelectedListener(OnGiftNumSelectedListener listener) {
        this.selectedListener = listener;
    }

    /**
     * Highlights the row of the count given.
     */
    public void setSelectedNum(int num) {
        selectedNum = num;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            row.setTextColor(((Integer) row.getTag()) == selectedNum ? 0xFFFF6864 : Color.WHITE);
        }
    }
}
