package com.elvovel.chatroom.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * MainActivity's bottom bar: one text item per tab, laid out in a row. A tap selects the item and
 * reports its index; the selected item is drawn highlighted.
 */
public class BottomBarLayout extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private OnItemSelectedListener listener;
    private int currentItem = -1;
    private int normalColor = 0xFF999999;
    private int selectedColor = 0xFF7C4DFF;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(String title) {
        final int index = getChildCount();
        TextView item = new TextView(getContext());
        item.setText(title);
        item.setGravity(Gravity.CENTER);
        item.setTextColor(normalColor);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(index);
            }
        });
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Selects the item at index (ignored when out of range) and reports it to the listener. */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        currentItem = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == index);
            ((TextView) child).setTextColor(i == index ? selectedColor : normalColor);
        }
        if (listener != null) {
            listener.onItemSelected(index);
        }
    }
}
