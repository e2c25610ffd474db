/*
 * Bottom sheet with one toggle for the egg visibility state. setData supplies the starting state
 * and the listener. initData registers this dialog as the toggle's callback and moves the toggle
 * to private for state 0 or to open for any other value. hideView records each change, and
 * onDestroy reports the final state to the listener and through RoomApi.setUserState.
 */
package com.elvovel.chatroom.chatroom.egg.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.elvovel.chatroom.MyApplication;
import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;
import com.elvovel.chatroom.chatroom.api.RoomApi;
import com.elvovel.chatroom.chatroom.view.CustomToggleButton;
import com.elvovel.chatroom.chatroom.view.ToggleCallback;

import org.greenrobot.eventbus.EventBus;

public class EggSetDialog extends BaseDialogFragment implements ToggleCallback {

    private Context context;

    @BindView(R.id.toggle_btn)
    CustomToggleButton toggleButton;

    private EggDialogListener listener;
    /**
     * Holds 0 or 1 once hideView has run; before that it is whatever setData passed, or 0 by
     * default.
     */
    private int state;

    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.dialog_egg_set;
    }

    public void setData(int state,EggDialogListener listener){
        this.state = state;
        this.listener = listener;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        onReady();
        // The callback is registered before the initial switch, so any callback that switch fires
        // already reaches hideView.
        toggleButton.setCallBack(this);

        if(state == 0) {
            toggleButton.switchToPrivate();
        }else {
            toggleButton.switchToOpen();
        }
    }


    /**
     * true maps to 0 and false to 1; the value is only sent out later, in onDestroy.
     */
    @Override
    public void hideView(boolean result) {
        //0:隐身(不可见) 1:不隐身(可见)
        state = result ? 0 : 1;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * The state is pushed on destruction rather than on each toggle, so closing the dialog in any
     * way commits the last choice; listener is used without a null check, so setData must have
     * been called.
     */
    @Override
    public void onDestroy() {
        listener.setEggType(state);
        RoomApi.getInstance().setUserState(getContext(),MyApplication.getUserId(), state);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;

        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.dimAmount = 0.0f;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(windowParams);
    }
}
