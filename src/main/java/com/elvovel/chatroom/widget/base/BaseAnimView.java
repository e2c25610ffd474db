package com.elvovel.chatroom.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * Base of the room's animated banners and panels: inflates getLayoutResourceId() into itself and
 * then calls initViews(), from every constructor.
 */
public abstract class BaseAnimView extends RelativeLayout {

    public BaseAnimView(Context context) {
        super(context);
        init(context);
    }

    public BaseAnimView(Context context, int defStyleRes) {
        super(context, null, 0, defStyleRes);
        init(context);
    }

    public BaseAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseAnimView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(getLayoutResourceId(), this, true);
        initViews();
    }

    protected abstract int getLayoutResourceId();

    /**
     * Looks up or binds the inflated views. Runs inside the constructor, before the subclass's
     * own field initialisers.
     */
    protected abstract void initViews();
}
