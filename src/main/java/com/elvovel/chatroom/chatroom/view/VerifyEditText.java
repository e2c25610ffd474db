package com.elvovel.chatroom.chatroom.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The field a room password is typed into (RoomSetKeyDialog).
 */
public class VerifyEditText extends AppCompatEditText {

    public VerifyEditText(Context context) {
        super(context);
    }

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerifyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text typed so far.
     */
    public CharSequence getContent() {
        return getText() == null ? "" : getText();
    }
}
