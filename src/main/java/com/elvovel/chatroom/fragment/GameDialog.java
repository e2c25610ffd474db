/*
 * A bottom-anchored dialog that shows a game option and hands a tap on it to a registered
 * callback. The base class asks for the layout through getLayoutRes, which also sets the slide
 * animation on the window. onStart then pins the window to the bottom edge at full width with a
 * transparent background. onAttach stores the context that loadMipmap needs, and
 * setConfirmListener must be called before the tap for the tap to do anything.
 */
package com.elvovel.chatroom.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;

import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvovel.chatroom.R;
import com.elvovel.chatroom.base.BaseDialogFragment;

public class GameDialog extends BaseDialogFragment {

    Unbinder unbinder;
    private ConfirmListener listener;
    private Context context;

    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.dialog_room_game;
    }


    /**
     * Resolves a mipmap by name in the app's own package. onAttach must have run first, because
     * context is only set there. getIdentifier yields 0 when no mipmap has that name.
     */
    public Bitmap loadMipmap(String imageName) {
        Bitmap bitmap = null;
        //返回应用程序包相关信息的对象;
        ApplicationInfo appInfo = context.getApplicationInfo();
        //通过Resources获取drawable;
        int resID = getResources().getIdentifier(imageName, "mipmap", appInfo.packageName);
        bitmap= BitmapFactory.decodeResource(getResources(), resID);
        return bitmap;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {

    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        android.view.Window window = getDialog().getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @OnClick(R.id.ll_craps)
    public void onViewClicked() {
        // Without a listener the tap is ignored and the dialog stays open.
        if (listener != null) {
            listener.onConfirm();
            dismiss();
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
