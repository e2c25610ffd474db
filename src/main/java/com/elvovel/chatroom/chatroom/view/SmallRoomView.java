/*
 * A BaseRoomView variant that only supplies layout_room_small as its layout and adds no binding
 * work of its own.
 */
package com.elvovel.chatroom.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.elvovel.chatroom.R;

public class SmallRoomView extends BaseRoomView {

    public SmallRoomView(Context context) {
        super(context);
    }

    public SmallRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_room_small;
    }

    /**
     * Left empty, so the inflated small-room view gets no setup beyond what BaseRoomView does.
     */
    @Override
    public void onBindView(View mView) {

    }


}
