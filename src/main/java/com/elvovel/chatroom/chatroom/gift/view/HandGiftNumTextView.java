/*
 * A plain text view whose one addition, setNumText, shows the count string it is given.
 */
package com.elvovel.chatroom.chatroom.gift.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Shows the gift count on a gift that flies to a seat (RoomActivity.showGiftAnim).
 */
public class HandGiftNumTextView extends AppCompatTextView {

    public HandGiftNumTextView(Context context) {
        super(context);
    }

    public HandGiftNumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandGiftNumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the text unchanged; any formatting of the count has to be done by the caller before
     * this call.
     */
    public void setNumText(String number) {
        setText(number);
    }
}
