package com.elvovel.chatroom.chatroom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A panel over the room screen (the small room window, the match page): it inflates its layout
 * into itself, then lets the subclass find its views (initView) and fill them (onBindView).
 */
public abstract class BaseRoomView extends RelativeLayout {

    public BaseRoomView(Context context) {
        super(context);
        init(context);
    }

    public BaseRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initView(view);
        onBindView(view);
    }

    public abstract int getLayoutId();

    public void initView(View view) {
    }

    public void onBindView(View view) {
    }
}
