/*
 * A two-state switch built from an inflated layout: a ball image moves to the left or right edge
 * and one of two labels is shown. Clicking flips the state through switchToPrivate or switchToOpen
 * and then reports the new state to the registered ToggleCallback. Programmatic setters (setOnOff,
 * setOpenLive) change the state without notifying the callback. getLiveType encodes the state as 1
 * for private and 0 for open.
 */
package com.elvovel.chatroom.chatroom.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvovel.chatroom.R;

public class CustomToggleButton extends RelativeLayout {
    private Context context;
    private View contentView;
    private ImageView ball;
    private TextView openText;
    private TextView privateText;
    /**
     * Starts as open, but which label is visible depends on the layout until a switch method runs.
     */
    private boolean isPrivate = false;
    private ToggleCallback callBack;

    public CustomToggleButton(Context context) {
        super(context);
    }

    public CustomToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor, the one layout inflation uses, builds the child views; every
        // setter below depends on them.
        initView(context);
    }

    private void initView(Context context) {
        contentView = View.inflate(context, R.layout.toggle_live_type, null);
        openText = (TextView) contentView.findViewById(R.id.tv_open);
        privateText = (TextView) contentView.findViewById(R.id.tv_private);
        ball = (ImageView) contentView.findViewById(R.id.iv_ball);
        // The inflated content is wrapped and centered inside this RelativeLayout.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(contentView, params);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPrivate)
                    switchToPrivate();
                else
                    switchToOpen();
                // Runs after the switch, so the callback receives the new state: true means it has
                // just become private.
                notifyHideView(isPrivate);

            }
        });
    }

    public void switchToPrivate() {
        isPrivate = true;
        privateText.setVisibility(View.VISIBLE);
        openText.setVisibility(View.GONE);
        LayoutParams params = (LayoutParams) ball.getLayoutParams();
        // removeRule only exists from API 17; older devices only gain the new alignment rule here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        ball.setLayoutParams(params);
    }

    public void notifyHideView(boolean isPrivate) {
        if (callBack != null) {
            callBack.hideView(isPrivate);
        }
    }

    public void switchToOpen() {
        isPrivate = false;
        privateText.setVisibility(View.GONE);
        openText.setVisibility(View.VISIBLE);
        LayoutParams params = (LayoutParams) ball.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ball.setLayoutParams(params);
    }

    /**
     * Private maps to 1 and open to 0.
     */
    public int getLiveType() {
        if (isPrivate) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setCallBack(ToggleCallback callBack) {
        this.callBack = callBack;
    }

    public void setCloseBack(int id) {
        privateText.setBackgroundResource(id);
    }

    public void setOffDesc(String offDesc) {
        privateText.setText(offDesc);
    }

    public void setOnDesc(String onDesc) {
        openText.setText(onDesc);
    }

    /**
     * true selects open and false selects private; same behavior as setOpenLive.
     */
    public void setOnOff(boolean isOpen) {
        if (isOpen) {
            switchToOpen();
        } else {
            switchToPrivate();
        }

    }

    public void setOpenBack(int id) {
        openText.setBackgroundResource(id);
    }

    /**
     * Same mapping as setOnOff: true shows the open label with the ball on the right.
     */
    public void setOpenLive(boolean isOpen) {
        if (isOpen) {
            switchToOpen();
        } else {
            switchToPrivate();
        }
    }
}
